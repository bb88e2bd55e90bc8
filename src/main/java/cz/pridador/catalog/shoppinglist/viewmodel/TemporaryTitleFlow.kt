/*
 * Turns a flow of title strings into a flow of state modifiers that set newListTitle, collecting
 * the source through TemporaryTitleCollector with the given view model.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TemporaryTitleFlow(
    private val flow: Flow<String>,
    private val viewModel: ShoppingListViewModel
) : Flow<StateModifier<ShoppingListViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) {
        return flow.collect(TemporaryTitleCollector(collector, viewModel))
    }
}
