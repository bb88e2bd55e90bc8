/*
 * Unwraps each pair into the footerSuggest of its OnShowAllResult action and discards the view
 * state; a pair with any other action fails the cast and throws.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.FooterSuggest

import kotlinx.coroutines.flow.FlowCollector

internal class FooterSuggestCollector(private val collector: FlowCollector<FooterSuggest>) :
    FlowCollector<Pair<SearchAction, SuggestViewState?>> {
    override suspend fun emit(value: Pair<SearchAction, SuggestViewState?>) {
        collector.emit((value.first as SearchAction.OnShowAllResult).footerSuggest)
    }
}
