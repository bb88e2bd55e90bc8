/*
 * Exposes upstream action pairs as a flow of PhraseSuggest values, because each collection routes
 * items through PhraseSuggestCollector; upstream must therefore hold only OnPhraseClicked actions.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.PhraseSuggest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<Pair<SearchAction, SuggestViewState?>>.filterPhraseSuggest(): Flow<PhraseSuggest> =
    object : Flow<PhraseSuggest> {
        override suspend fun collect(collector: FlowCollector<PhraseSuggest>) {
            this@filterPhraseSuggest.collect(PhraseSuggestCollector(collector))
        }
    }
