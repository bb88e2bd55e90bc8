/*
 * Turns a decrease-amount click into a request to save the product's cart count lowered by one.
 * DecrementAmountFlow attaches it under an upstream flow.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.ChangeSavedCountUseCase.Params as ChangeItemCountAction
import kotlinx.coroutines.flow.FlowCollector

class DecrementAmountCollector<T>(
    private val collector: FlowCollector<ChangeItemCountAction>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value must be a Pair whose first element is OnDecreaseProductAmount; anything else
        // throws ClassCastException.
        val action = (value as Pair<*, *>).component1() as ShoppingListAction.OnDecreaseProductAmount
        // For example, an amount of 3 in the cart yields a request with 2.
        val amount = action.product.amountInCart.amount
        // Nothing is emitted when the product has no count change action
        action.product.onChangeItemCountClick
            ?.let { onChangeItemCountClick ->
                ChangeItemCountAction(onChangeItemCountClick, amount - 1)
            }
            ?.let { collector.emit(it) }
    }
}
