/*
 * Flow that, on each collection, routes upstream pairs through RetryClickedFilterCollector, so
 * downstream receives only OnRetryClicked actions with their state.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetryClickedFilterFlow(private val flow: Flow<Pair<ParamAction, ParamListViewState>>) :
    Flow<Pair<ParamAction, ParamListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) {
        flow.collect(RetryClickedFilterCollector(collector))
    }
}
