/*
 * A flow adapter that emits, for each category-click pair in the source, the clicked category's
 * own app action, by collecting the source through AppActionFromCategoryCollector.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map the clicked category to its own [AppAction]
 */
class AppActionFromCategoryFlow(private val source: Flow<Pair<CategoriesAction, Any>>) : Flow<AppAction> {

    override suspend fun collect(collector: FlowCollector<AppAction>) {
        // Each collect call collects the source again and adds no buffering.
        source.collect(AppActionFromCategoryCollector(collector))
    }
}
