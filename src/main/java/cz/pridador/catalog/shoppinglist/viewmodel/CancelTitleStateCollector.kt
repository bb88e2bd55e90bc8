/*
 * Answers each incoming shopping list state with one clear-list modifier, built by the view model,
 * and hands it to the wrapped collector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class CancelTitleStateCollector(
    private val collector: FlowCollector<StateModifier<ShoppingListViewState>>,
    private val viewModel: ShoppingListViewModel
) : FlowCollector<ShoppingListViewState> {
    override suspend fun emit(state: ShoppingListViewState) {
        // The received state is ignored; only its arrival triggers this emit.
        collector.emit(viewModel.stateModifier(ClearListStateModifier))
    }
}
