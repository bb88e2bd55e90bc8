/*
 * Flow that, on each collection, passes the upstream pairs through
 * OtherParamsClickedFilterCollector, so collectors see only OnOtherParamsClicked actions with
 * their state.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OtherParamsClickedFilterFlow(private val flow: Flow<Pair<ParamAction, ParamListViewState>>) :
    Flow<Pair<ParamAction, ParamListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) {
        flow.collect(OtherParamsClickedFilterCollector(collector))
    }
}
