/*
 * Turns each remove-from-list action, paired with the current view state, into delete params for
 * the shown product and the action's list, then forwards them to the wrapped collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.DeleteProductFromShoppingListUseCase
import kotlinx.coroutines.flow.FlowCollector

public class ShoppingListItemCollector(private val collector: FlowCollector<DeleteProductFromShoppingListUseCase.Params>): FlowCollector<Pair<ProductDetailAction.OnRemoveFromChristmasListClicked, ProductDetailViewState>> {
    public override suspend fun emit(payload: Pair<ProductDetailAction.OnRemoveFromChristmasListClicked, ProductDetailViewState>) {
        val (action, state) = payload
        val data = state.contentState.getData()
        // Any missing link in the chain (no data, no product or no id) yields null.
        val id = data?.product?.product?.id
        // When the state holds no product id, nothing is emitted and the action is dropped.
        if (id != null) {
            collector.emit(DeleteProductFromShoppingListUseCase.Params(id, action.listId))
        }
    }
}
