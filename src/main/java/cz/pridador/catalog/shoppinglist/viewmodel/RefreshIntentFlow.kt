/*
 * Narrows a flow of intent pairs to retry intents by collecting the source through
 * RefreshIntentCollector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshIntentFlow(private val flow: Flow<Pair<*, *>>) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        return flow.collect(RefreshIntentCollector(collector))
    }
}
