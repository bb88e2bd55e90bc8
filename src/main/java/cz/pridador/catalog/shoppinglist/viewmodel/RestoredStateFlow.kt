/*
 * Maps each state from a source flow to a modifier for the shopping list view model.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each restored state replaces the current one as a whole.
 */
internal class RestoredStateFlow(
    private val states: Flow<ShoppingListViewState>,
    private val viewModel: ShoppingListViewModel,
) : Flow<StateModifier<ShoppingListViewState>> {
    /**
     * The lambda returns restored and ignores its receiver, so every change applied before it is
     * overwritten.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) =
        states.collect { restored -> collector.emit(viewModel.stateModifier { restored }) }
}
