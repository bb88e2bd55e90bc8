/*
 * Forwards only pairs whose action is OnGroupClicked, unchanged, to the wrapped collector; pairs
 * with any other action are dropped and the state is not read.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class FilterGroupClickedCollector(
    private val collector: FlowCollector<Pair<ParamAction, ParamListViewState>>
) : FlowCollector<Pair<ParamAction, ParamListViewState>> {

    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        val (action) = value

        if (action is ParamAction.OnGroupClicked) {
            collector.emit(value)
        }
    }

}
