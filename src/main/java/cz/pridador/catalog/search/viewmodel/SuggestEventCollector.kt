/*
 * Forwards a pair unchanged only when its action is SuggestClicked; the when has no other branch,
 * so any other action emits nothing.
 */
package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SuggestEventCollector(private val collector: FlowCollector<Pair<SearchAction, SearchGroup?>>) :
    FlowCollector<Pair<SearchAction, SearchGroup?>> {
    override suspend fun emit(value: Pair<SearchAction, SearchGroup?>) {
        when (value.first) {
            is SearchAction.SuggestClicked -> collector.emit(value)
        }
    }
}
