/*
 * Maps each pair to the phraseSuggest of its OnPhraseClicked action and drops the view state; a
 * pair with any other action fails the cast and throws.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.PhraseSuggest

import kotlinx.coroutines.flow.FlowCollector

internal class PhraseSuggestCollector(private val collector: FlowCollector<PhraseSuggest>) :
    FlowCollector<Pair<SearchAction, SuggestViewState?>> {
    override suspend fun emit(value: Pair<SearchAction, SuggestViewState?>) {
        collector.emit((value.first as SearchAction.OnPhraseClicked).phraseSuggest)
    }
}
