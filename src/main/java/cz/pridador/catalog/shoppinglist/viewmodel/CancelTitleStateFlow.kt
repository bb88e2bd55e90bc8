/*
 * Wraps a state flow so that collecting it sends each source state through
 * CancelTitleStateCollector, giving one state modifier per state to the caller's collector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelTitleStateFlow(
    private val source: Flow<ShoppingListViewState>,
    private val viewModel: ShoppingListViewModel
) : Flow<StateModifier<ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) {
        // Each collect call starts a new collection of the source.
        source.collect(CancelTitleStateCollector(collector, viewModel))
    }
}
