/*
 * Flow whose collection runs the source through FirstIntentCollector, so only OnDeleteListClicked
 * pairs reach the collector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFlow<T>(private val flow: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        return flow.collect(FirstIntentCollector(collector))
    }
}
