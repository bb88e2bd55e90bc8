/*
 * Forwards only pairs whose action is OnResetClicked, unchanged, to the wrapped collector; other
 * actions are dropped and the state half is never inspected.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class FilterResetClickedCollector(
    private val collector: FlowCollector<Pair<ParamAction, ParamListViewState>>
) : FlowCollector<Pair<ParamAction, ParamListViewState>> {

    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        val (action) = value

        if (action is ParamAction.OnResetClicked) {
            collector.emit(value)
        }
    }

}
