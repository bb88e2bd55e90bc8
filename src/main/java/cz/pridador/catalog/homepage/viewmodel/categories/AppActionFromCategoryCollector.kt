/*
 * Converts each clicked-category action pair into that category's own app action and forwards it
 * to the wrapped collector.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

class AppActionFromCategoryCollector(private val collector: FlowCollector<AppAction>) : FlowCollector<Pair<CategoriesAction, Any>> {

    override suspend fun emit(value: Pair<CategoriesAction, Any>) {
        // Only category-click actions may arrive here; any other action fails this cast with
        // ClassCastException.
        collector.emit((value.first as CategoriesAction.OnCategoryClicked).category.self)
    }
}
