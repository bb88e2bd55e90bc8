/*
 * Exposes the non-null search strings of an action-state flow by collecting it through
 * SearchInputCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchInputFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>,
) : Flow<String> {
    
    override suspend fun collect(collector: FlowCollector<String>) {
        // Upstream must already be narrowed to OnSearchInputChanged actions.
        flow.collect(SearchInputCollector(collector))
    }
}
