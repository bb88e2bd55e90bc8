package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

// Emits the current shopping list of the state, skipping states without loaded data
class ShoppingListFlowCollector(
    private val collector: FlowCollector<ShoppingList>
) : FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>> {

    override suspend fun emit(value: Pair<ShoppingListAction, ShoppingListViewState>) {
        // States whose list data is not loaded give null here and emit nothing, so downstream
        // never receives null.
        value.second.currentShoppingList.getData()?.let {
            collector.emit(it)
        }
    }

}
