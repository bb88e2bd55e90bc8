/*
 * Turns action and view-state pairs into FooterSuggest values by collecting upstream through
 * FooterSuggestCollector, which needs every incoming action to be OnShowAllResult.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.FooterSuggest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<Pair<SearchAction, SuggestViewState?>>.filterFooterSuggest(): Flow<FooterSuggest> = object : Flow<FooterSuggest> {
    override suspend fun collect(collector: FlowCollector<FooterSuggest>) {
        this@filterFooterSuggest.collect(FooterSuggestCollector(collector))
    }
}
