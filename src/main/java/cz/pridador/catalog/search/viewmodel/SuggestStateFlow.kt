package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects upstream through a fresh SuggestStateCollector, keeping only
 * PhraseClicked pairs.
 */
fun Flow<Pair<SearchAction, SearchGroup?>>.suggestState(): Flow<Pair<SearchAction, SearchGroup?>> =
    object : Flow<Pair<SearchAction, SearchGroup?>> {
        override suspend fun collect(collector: FlowCollector<Pair<SearchAction, SearchGroup?>>) {
            this@suggestState.collect(SuggestStateCollector(collector))
        }
    }
