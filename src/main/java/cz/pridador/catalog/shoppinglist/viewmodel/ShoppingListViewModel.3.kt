/*
 * Adapts flows for a shopping-list MVI view model. Each adapter wraps a stream of (action, state)
 * pairs or of ids, and then does one of three things: filters it by action type, pulls data out of
 * the state, or turns each value into a state modifier that sets a navigation command. The
 * filtering adapters pass pairs through unchanged, so they can sit in front of the others. The
 * mapping adapters build each modifier through the view model's stateModifier when the value
 * arrives.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.detail.deliveryavail.navigation.model.GalsaLixParams
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListTab
import cz.pridador.catalog.shoppinglist.navigation.command.AddToListCommand
import delivery.GalsaLixNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The nested adapters are not inner classes, so those that need stateModifier take this view model
 * as an explicit parameter.
 */
internal class ShoppingListViewModel() : MviViewModel() {

    // Posts the pending state synchronously before the intents are collected.
    private fun postIntents(viewModel: MviViewModel<*, *>): suspend FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>.() -> Unit =
        { viewModel.postSync() }

    /**
     * Emits the current shopping list from each state. It skips any state where getData yields
     * null, so collectors only ever receive non-null lists.
     */
    private class CurrentShoppingListFlow(private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>) :
        Flow<ShoppingList> {
        override suspend fun collect(collector: FlowCollector<ShoppingList>) =
            source.collect { it: Pair<ShoppingListAction, ShoppingListViewState> ->
                val data = getData(it.second.currentShoppingList)
                if (data != null) collector.emit(data)
            }
    }

    /**
     * Maps each (Int, Long) pair to a modifier that sets navCommand, keeping the order of the
     * pair: for example, (3, 42L) gives AddToListCommand(3, 42L).
     */
    private class StateModifierFlow(private val source: Flow<Pair<Int, Long>>, private val viewModel: ShoppingListViewModel) :
        Flow<StateModifier<ShoppingListViewState>> {
        override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) =
            source.collect { it: Pair<Int, Long> ->
                val modifier = viewModel.stateModifier { copy(navCommand = AddToListCommand(it.first, it.second)) }
                collector.emit(modifier)
            }
    }

    private class GalsaLixCollector(
        private val collector: FlowCollector<StateModifier<ShoppingListViewState>>,
        private val viewModel: ShoppingListViewModel,
        private val navigator: GalsaLixNavigator
    ): FlowCollector<Int> {
        /**
         * Each Int received produces exactly one modifier, which is emitted to the wrapped
         * collector before this call returns.
         */
        override suspend fun emit(value: Int) {
            // The navigation command is built when each value arrives, wrapping the Int in
            // GalsaLixParams.
            val modifier = viewModel.stateModifier { copy(navCommand = navigator.deliveryAvailable(GalsaLixParams(value))) }
            collector.emit(modifier)
        }

    }

    /**
     * Lets through only pairs whose action is OnDecreaseProductAmount, and forwards the state half
     * untouched.
     */
    private class FilteredIntentFlow2(private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>) :
        Flow<Pair<ShoppingListAction, ShoppingListViewState>> {
        override suspend fun collect(collector: FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>) =
            source.collect { it: Pair<ShoppingListAction, ShoppingListViewState> ->
                if (it.first is ShoppingListAction.OnDecreaseProductAmount) collector.emit(it)
            }
    }

    /**
     * Applies the same kind of filter, keeping only OnConfirmClicked actions.
     */
    private class UnitIntentFlow(private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>) :
        Flow<Pair<ShoppingListAction, ShoppingListViewState>> {
        override suspend fun collect(collector: FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>>) =
            source.collect { it: Pair<ShoppingListAction, ShoppingListViewState> ->
                if (it.first is ShoppingListAction.OnConfirmClicked) collector.emit(it)
            }
    }

    // Emits the selected tab renamed to the title from the intent.
    private class SelectedTabFlow(private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>) : Flow<ShoppingListTab> {
        override suspend fun collect(collector: FlowCollector<ShoppingListTab>) =
            source.collect { it: Pair<ShoppingListAction, ShoppingListViewState> ->
                val action = it.first as ShoppingListAction.OnChangeTitleClicked
                // Matches the tab by selectedTabId. If the tabs have no data or no id matches,
                // nothing is emitted for this pair. The renamed copy leaves the state's own tab
                // list unchanged.
                val tab = getData(it.second.tabs)?.find { tab ->
                    tab.id == it.second.selectedTabId
                }?.copy(
                    name = action.name
                )
                if (tab != null) collector.emit(tab)
            }
    }
}
