package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class ShowLoadingCollector<T>(
    private val collector: FlowCollector<StateModifier<ShoppingListViewState>>,
    private val viewModel: ShoppingListViewModel,
) : FlowCollector<T> {
    /**
     * The emitted value is ignored; each emission forwards one modifier built from
     * ShowLoadingStateModifier.
     */
    override suspend fun emit(value: T) {
        viewModel.stateModifier(stateModifier = ShowLoadingStateModifier).let {
            collector.emit(it)
        }
    }
}
