/*
 * Maps each upstream element to one fixed state modifier built through the view model, clearing
 * the current list and showing the new list form.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

// For every upstream value, clears the selected list and shows the new list form.
internal class StateModifierCollector<T>(
    private val collector: FlowCollector<StateModifier<ShoppingListViewState>>,
    private val viewModel: ShoppingListViewModel
) : FlowCollector<T> {

    /**
     * The incoming value is never read, so any element, of any type, produces the same modifier.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            viewModel.stateModifier {
                // One copy sets all three fields together: selectedTabId becomes -1,
                // currentShoppingList becomes Empty and newListVisible becomes true.
                it.copy(
                    selectedTabId = -1,
                    currentShoppingList = DataResult.Empty,
                    newListVisible = true
                )
            }
        )
    }
}
