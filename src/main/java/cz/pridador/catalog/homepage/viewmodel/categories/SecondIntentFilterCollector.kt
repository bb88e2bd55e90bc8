/*
 * Filters a stream of action pairs, forwarding only those whose action is a section-toggled action
 * to the wrapped collector.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import kotlinx.coroutines.flow.FlowCollector

/**
 * Allow pass [Section Toggled][CategoriesAction.SectionToggled] intents only
 */
class SecondIntentFilterCollector(private val collector: FlowCollector<Pair<CategoriesAction, Any>>) : FlowCollector<Pair<CategoriesAction, Any>> {

    override suspend fun emit(value: Pair<CategoriesAction, Any>) {
        // Other pairs are dropped silently, so a downstream SectionCategoryMapCollector can cast
        // without failing.
        if (value.first is CategoriesAction.OnSectionToggled) {
            collector.emit(value)
        }
    }
}
