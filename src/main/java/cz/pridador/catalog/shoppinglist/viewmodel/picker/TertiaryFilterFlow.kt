/*
 * Keeps from an upstream flow of action/state pairs only those whose action is SaveClicked. A
 * collect call runs one upstream collection, passing each value through a new collector that
 * forwards matches to the caller.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TertiaryFilterFlow(
    private val upstream: Flow<Pair<PickerAction, ShoppingListPickerViewState>>,
) : Flow<Pair<PickerAction, ShoppingListPickerViewState>> {

    class TertiaryFilterFlowCollector(
        private val downstream: FlowCollector<Pair<PickerAction, ShoppingListPickerViewState>>,
    ) : FlowCollector<Pair<PickerAction, ShoppingListPickerViewState>> {

        override suspend fun emit(value: Pair<PickerAction, ShoppingListPickerViewState>) {
            // Non-matching pairs are dropped; a matching pair suspends until the downstream emit
            // returns.
            value.takeIf { it.first is PickerAction.SaveClicked }?.let { downstream.emit(it) }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<PickerAction, ShoppingListPickerViewState>>) {
        upstream.collect(TertiaryFilterFlowCollector(collector))
    }
}
