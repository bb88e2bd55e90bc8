/*
 * Turns every element of an untyped source into the modifier that opens the new list form,
 * delegating to StateModifierCollector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateModifierFlow(
    private val source: Flow<Any>,
    private val viewModel: ShoppingListViewModel
) : Flow<StateModifier<ShoppingListViewState>> {

    /**
     * Each collect builds its own StateModifierCollector, so separate collections share nothing
     * except the view model.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) =
        source.collect(StateModifierCollector(collector, viewModel))
}
