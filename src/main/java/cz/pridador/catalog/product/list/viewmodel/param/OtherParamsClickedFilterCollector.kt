/*
 * Forwards only action and state pairs whose action is OnOtherParamsClicked to the wrapped
 * collector and silently drops all others.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class OtherParamsClickedFilterCollector(private val collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        if (value.first is ParamAction.OnOtherParamsClicked) {
            collector.emit(value)
        }
    }
}
