package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

// Emits the items of the current shopping list, skipping states without loaded data.
internal class ShoppingListItemsCollector<T>(
    private val collector: FlowCollector<List<ShoppingListProduct>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be (intent, state) pairs, or the cast throws; the intent is ignored.
        val (_, state) = value as Pair<*, *>
        // The state must be ShoppingListViewState. A list without loaded data emits nothing rather
        // than an empty list.
        val items = (state as ShoppingListViewState)
            .currentShoppingList.getData()
            ?.items
            ?: return

        return collector.emit(items)
    }
}
