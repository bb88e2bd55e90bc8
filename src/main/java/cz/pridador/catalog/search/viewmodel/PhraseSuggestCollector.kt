package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.PhraseSuggest

import kotlinx.coroutines.flow.FlowCollector

class PhraseSuggestCollector(private val collector: FlowCollector<PhraseSuggest>) :
    FlowCollector<Pair<SearchAction, SearchGroup?>> {
    override suspend fun emit(value: Pair<SearchAction, SearchGroup?>) {
        // Upstream must send only PhraseClicked actions; any other action fails this cast.
        collector.emit((value.first as SearchAction.OnPhraseClicked).phraseSuggest)
    }
}
