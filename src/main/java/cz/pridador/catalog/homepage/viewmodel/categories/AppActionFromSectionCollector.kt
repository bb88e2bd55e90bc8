/*
 * Converts each clicked-section action pair into that section's own app action and forwards it to
 * the wrapped collector.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map the clicked section to its own [AppAction]
 */
class AppActionFromSectionCollector(private val collector: FlowCollector<AppAction>) : FlowCollector<Pair<CategoriesAction, Any>> {

    override suspend fun emit(value: Pair<CategoriesAction, Any>) {
        // Only section-click actions may arrive, since any other action fails this cast with
        // ClassCastException; the pair's second value is ignored.
        collector.emit((value.first as CategoriesAction.OnSectionClicked).section.self)
    }
}
