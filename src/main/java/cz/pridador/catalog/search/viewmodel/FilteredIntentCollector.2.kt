/*
 * Forwards a pair downstream unchanged only when its action is a CategoryClicked; every other pair
 * is dropped without emitting.
 */
package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentCollector(private val collector: FlowCollector<Pair<SearchAction, SearchGroup?>>) :
    FlowCollector<Pair<SearchAction, SearchGroup?>> {
    override suspend fun emit(value: Pair<SearchAction, SearchGroup?>) {
        if (value.first is SearchAction.CategoryClicked) collector.emit(value)
    }
}
