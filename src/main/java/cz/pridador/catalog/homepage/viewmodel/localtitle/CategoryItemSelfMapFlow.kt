/*
 * Maps each category click event to its category item's self action; every collect re-collects the
 * upstream through a fresh private collector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryItemSelfMapFlow(
    private val upstream: Flow<Pair<ViewEvent, Unit>>
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        upstream.collect(CategoryItemSelfMapCollector(collector))
    }

    private class CategoryItemSelfMapCollector(
        private val downstream: FlowCollector<AppAction>
    ) : FlowCollector<Pair<ViewEvent, Unit>> {
        override suspend fun emit(value: Pair<ViewEvent, Unit>) {
            // Any other ViewEvent here throws ClassCastException, so the upstream must carry only
            // OnCategoryClicked events.
            downstream.emit((value.first as ViewEvent.OnCategoryClicked).categoryItem.self)
        }
    }
}
