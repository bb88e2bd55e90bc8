/*
 * Passes on only pairs whose action is OnRemoveFilteredBranchClicked to the wrapped collector and
 * silently drops every other action.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class NavigationIntentFilterCollector(
    private val collector: FlowCollector<Pair<ParamAction, ParamListViewState>>,
) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
    
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        
        // Filtering is by action type alone; the paired state is forwarded unchanged.
        if (value.first is ParamAction.OnRemoveFilteredBranchClicked) {
            collector.emit(value)
        }
    }
}
