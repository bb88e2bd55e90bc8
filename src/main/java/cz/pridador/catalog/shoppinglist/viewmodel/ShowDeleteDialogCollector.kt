/*
 * Turns each shopping list into a view-model state modifier that asks for the delete dialog, then
 * forwards it downstream.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class ShowDeleteDialogCollector<T>(
    private val collector: FlowCollector<StateModifier<ShoppingListViewState>>,
    private val viewModel: ShoppingListViewModel,
) : FlowCollector<T> {
    /**
     * The value is cast to ShoppingList, so any other element type throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as ShoppingList).let { shoppingList ->
            viewModel.stateModifier(stateModifier = ShowDeleteDialogModifier(shoppingList))
        }.let { collector.emit(it) }
    }
}
