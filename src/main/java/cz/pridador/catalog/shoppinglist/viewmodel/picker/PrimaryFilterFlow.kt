/*
 * Filters an upstream flow of action/state pairs down to those whose action is
 * NewListCreateClicked. Each collect starts a fresh upstream collection through a new wrapping
 * collector bound to the caller's collector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrimaryFilterFlow(
    private val upstream: Flow<Pair<PickerAction, ShoppingListPickerViewState>>,
) : Flow<Pair<PickerAction, ShoppingListPickerViewState>> {

    class PrimaryFilterFlowCollector(
        private val downstream: FlowCollector<Pair<PickerAction, ShoppingListPickerViewState>>,
    ) : FlowCollector<Pair<PickerAction, ShoppingListPickerViewState>> {

        override suspend fun emit(value: Pair<PickerAction, ShoppingListPickerViewState>) {
            // Other actions are dropped; a match suspends until the downstream emit returns.
            value.takeIf { it.first is PickerAction.NewListCreateClicked }?.let { downstream.emit(it) }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<PickerAction, ShoppingListPickerViewState>>) {
        upstream.collect(PrimaryFilterFlowCollector(collector))
    }
}
