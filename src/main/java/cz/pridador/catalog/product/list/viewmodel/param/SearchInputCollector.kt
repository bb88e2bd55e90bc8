/*
 * Pulls the search text out of each pair's action and emits it, skipping null input.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class SearchInputCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
    /**
     * The cast throws ClassCastException for any other action type, so upstream must carry only
     * OnSearchInputChanged actions.
     */
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        (value.first as ParamAction.OnSearchInputChanged).searchInput?.let { collector.emit(it) }
    }
}
