/*
 * Turns action and state pairs into delete-product params, taking the product id from the action
 * and the list id from the current list, and emits nothing when no current list data is loaded.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.DeleteProductFromShoppingListUseCase.Params as AddProductParams
import kotlinx.coroutines.flow.FlowCollector

class ProductShoppingListCollector(
    private val collector: FlowCollector<AddProductParams>,
) :
    FlowCollector<Pair<ShoppingListAction, ShoppingListViewState>> {
    override suspend fun emit(value: Pair<ShoppingListAction, ShoppingListViewState>) {
        // The cast is a precondition: a pair with any other action throws ClassCastException, so
        // upstream must pass only delete clicks.
        val action = value.first as ShoppingListAction.OnProductDeleteClicked
        val state = value.second

        AddProductParams(
            productId = action.productId,
            listId = state.currentShoppingList.getData()?.id ?: return,
        ).let {
            collector.emit(it)
        }
    }
}
