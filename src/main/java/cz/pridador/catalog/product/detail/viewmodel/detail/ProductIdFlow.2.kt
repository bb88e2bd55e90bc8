/*
 * Turns an untyped upstream into a stream of product ids, leaving each value's mapping to
 * ProductIdMapCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductIdFlow(private val flow: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(ProductIdMapCollector(collector))
    }
}
