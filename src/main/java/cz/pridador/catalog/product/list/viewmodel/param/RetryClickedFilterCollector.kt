/*
 * Forwards only action and state pairs whose action is OnRetryClicked to the wrapped collector and
 * silently drops every other pair.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class RetryClickedFilterCollector(private val collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        if (value.first is ParamAction.OnRetryClicked) {
            collector.emit(value)
        }
    }
}
