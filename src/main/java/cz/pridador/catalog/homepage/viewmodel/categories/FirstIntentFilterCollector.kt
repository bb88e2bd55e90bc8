/*
 * Filters a stream of action pairs, forwarding only those whose action is a view-initialized
 * action to the wrapped collector.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import kotlinx.coroutines.flow.FlowCollector

/**
 * Allow pass [View Initialized][CategoriesAction.ViewInitialized] intents only
 */
class FirstIntentFilterCollector(private val collector: FlowCollector<Pair<CategoriesAction, Any>>) : FlowCollector<Pair<CategoriesAction, Any>> {

    override suspend fun emit(value: Pair<CategoriesAction, Any>) {
        // Other pairs are dropped silently, so a downstream FormMapCollector can cast without
        // failing.
        if (value.first is CategoriesAction.OnViewInitialized) {
            collector.emit(value)
        }
    }
}
