/*
 * Flow that answers every upstream value with a state modifier that sets the navigation command to
 * the homepage route. The view model and router are handed to HomepageStateFlowCollector, which
 * builds one modifier per value.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import router.CatalogHomepageNavigationRouter
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomepageStateFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: ShoppingListViewModel,
    private val router: CatalogHomepageNavigationRouter
) : Flow<StateModifier<ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) {
        // What the upstream emits does not matter here; only each arrival counts.
        upstream.collect(
            HomepageStateFlowCollector(collector, viewModel, router)
        )
    }
}
