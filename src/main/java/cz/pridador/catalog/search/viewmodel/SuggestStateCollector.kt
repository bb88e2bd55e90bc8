/*
 * Lets through only pairs whose action is OnPhraseClicked, unchanged along with their view state,
 * so a later step such as PhraseSuggestCollector receives nothing it cannot cast.
 */
package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class SuggestStateCollector(private val collector: FlowCollector<Pair<SearchAction, SuggestViewState?>>) :
    FlowCollector<Pair<SearchAction, SuggestViewState?>> {
    override suspend fun emit(value: Pair<SearchAction, SuggestViewState?>) {
        // Actions other than PhraseClicked are dropped, not emitted.
        when (value.first) {
            is SearchAction.OnPhraseClicked -> collector.emit(value)
            else -> {}
        }
    }
}
