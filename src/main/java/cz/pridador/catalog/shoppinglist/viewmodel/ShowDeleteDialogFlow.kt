/*
 * Maps each shopping list from the upstream to one state modifier that sets navCommand to
 * ShowDeleteDialogCommand. Every collect call runs the upstream again.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowDeleteDialogFlow(
    private val upstream: Flow<ShoppingList>,
    private val viewModel: ShoppingListViewModel,
) : Flow<StateModifier<ShoppingListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) {
        upstream.collect(ShowDeleteDialogCollector(collector, viewModel))
    }
}
