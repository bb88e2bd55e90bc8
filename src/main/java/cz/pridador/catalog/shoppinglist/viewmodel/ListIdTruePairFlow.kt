/*
 * Wraps a pair flow so that collecting it yields (listId, true) for each upstream pair, through
 * ListIdPairCollector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListIdTruePairFlow(
    private val flow: Flow<Pair<*, *>>,
) : Flow<Pair<Long, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Long, Boolean>>) {
        flow.collect(ListIdPairCollector(collector))
    }
}
