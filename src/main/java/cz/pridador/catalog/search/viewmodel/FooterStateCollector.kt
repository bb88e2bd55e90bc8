/*
 * Passes on only pairs whose action is OnShowAllResult and keeps the pair intact, so a later step
 * can rely on the action being that type.
 */
package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class FooterStateCollector(private val collector: FlowCollector<Pair<SearchAction, SuggestViewState?>>) :
    FlowCollector<Pair<SearchAction, SuggestViewState?>> {
    override suspend fun emit(value: Pair<SearchAction, SuggestViewState?>) {
        // Actions other than ShowAllResult are dropped, not emitted.
        when (value.first) {
            is SearchAction.OnShowAllResult -> collector.emit(value)
            else -> {}
        }
    }
}
