/*
 * Forwards only pairs whose action is OnViewInitialized, drops every other action and leaves the
 * state untouched.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class ResultIntentFilterCollector(
    private val collector: FlowCollector<Pair<ParamAction, ParamListViewState>>,
) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
    
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        
        // Any OnViewInitialized instance passes, since only its type is checked.
        if (value.first is ParamAction.OnViewInitialized) {
            collector.emit(value)
        }
    }
}
