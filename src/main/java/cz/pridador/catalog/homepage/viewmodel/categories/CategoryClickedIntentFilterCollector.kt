/*
 * Forwards only Pair elements whose first value is CategoriesAction.OnCategoryClicked; all other
 * elements are dropped.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import kotlinx.coroutines.flow.FlowCollector

class CategoryClickedIntentFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // An element that is not a Pair throws ClassCastException here and ends collection.
        val pair = value as Pair<*, *>

        if (pair.first is CategoriesAction.OnCategoryClicked) {
            // The whole pair is emitted unchanged, not just its first value.
            collector.emit(value)
        }
    }
}
