/*
 * Restricts an action and view-state flow to OnPhraseClicked pairs by collecting upstream through
 * SuggestStateCollector; nothing runs until the returned flow is collected, and each collection
 * collects upstream anew.
 */
package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<Pair<SearchAction, SuggestViewState?>>.suggestState(): Flow<Pair<SearchAction, SuggestViewState?>> =
    object : Flow<Pair<SearchAction, SuggestViewState?>> {
        override suspend fun collect(collector: FlowCollector<Pair<SearchAction, SuggestViewState?>>) {
            this@suggestState.collect(SuggestStateCollector(collector))
        }
    }
