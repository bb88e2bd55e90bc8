/*
 * Maps a flow of intent pairs to a flow of product ids by collecting through ProductIdCollector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductIdFlow(private val flow: Flow<Pair<*, *>>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        return flow.collect(ProductIdCollector(collector))
    }
}
