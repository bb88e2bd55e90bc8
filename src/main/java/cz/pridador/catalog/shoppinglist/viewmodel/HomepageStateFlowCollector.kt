/*
 * Collector that ignores the content of each value it receives and emits, for each one, a modifier
 * built by the view model from HomepageStateModifier.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import router.CatalogHomepageNavigationRouter
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class HomepageStateFlowCollector<T>(
    private val collector: FlowCollector<StateModifier<ShoppingListViewState>>,
    private val viewModel: ShoppingListViewModel,
    private val router: CatalogHomepageNavigationRouter
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // One modifier per upstream emission, so repeated triggers produce repeated navCommand
        // updates.
        collector.emit(viewModel.stateModifier(stateModifier = HomepageStateModifier(router)))
    }


}
