/*
 * Wraps an upstream flow of action and group pairs so that each collection passes through
 * FilteredIntentCollector, which yields only CategoryClicked pairs in upstream order.
 */
package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<Pair<SearchAction, SearchGroup?>>.filterClicked(): Flow<Pair<SearchAction, SearchGroup?>> =
    object : Flow<Pair<SearchAction, SearchGroup?>> {
        override suspend fun collect(collector: FlowCollector<Pair<SearchAction, SearchGroup?>>) {
            this@filterClicked.collect(FilteredIntentCollector(collector))
        }
    }
