/*
 * Wraps an upstream action-state flow so each collection goes through
 * NavigationIntentFilterCollector and yields only OnRemoveFilteredBranchClicked pairs.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationIntentFilterFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>,
) : Flow<Pair<ParamAction, ParamListViewState>> {
    
    override suspend fun collect(collector: FlowCollector<Pair<ParamAction, ParamListViewState>>) {
        // A new filter collector is built for each collect call, so separate collectors share no
        // state.
        flow.collect(NavigationIntentFilterCollector(collector))
    }
}
