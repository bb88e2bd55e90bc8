/*
 * For each title string, emits the StateModifier that viewModel.stateModifier builds from a block
 * setting newListTitle to that string.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class TemporaryTitleCollector(
    private val collector: FlowCollector<StateModifier<ShoppingListViewState>>,
    private val viewModel: ShoppingListViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        return collector.emit(viewModel.stateModifier { copy(newListTitle = value) })
    }
}
