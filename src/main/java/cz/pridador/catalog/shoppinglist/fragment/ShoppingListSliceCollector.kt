/*
 * Takes currentShoppingList from each ShoppingListViewState, unwraps it with getData(), and emits
 * the resulting nullable ShoppingList; every upstream element yields one emission.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.FlowCollector

class ShoppingListSliceCollector<T>(private val collector: FlowCollector<ShoppingList?>) : FlowCollector<T> {
    override suspend fun emit(data: T) {
        collector.emit((data as ShoppingListViewState).currentShoppingList.getData())
    }
}
