package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SuggestStateCollector(private val collector: FlowCollector<Pair<SearchAction, SearchGroup?>>) :
    FlowCollector<Pair<SearchAction, SearchGroup?>> {
    override suspend fun emit(value: Pair<SearchAction, SearchGroup?>) {
        // Without an else branch, actions other than PhraseClicked are dropped, not emitted.
        when (value.first) {
            is SearchAction.OnPhraseClicked -> collector.emit(value)
        }
    }
}
