/*
 * Narrows an action and state pair flow to OnResetClicked pairs by routing each upstream
 * collection through FilterResetClickedCollector wrapped around the caller's collector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterResetClickedFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<Pair<ParamAction, ParamListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) {
        flow.collect(FilterResetClickedCollector(collector))
    }

}
