/*
 * Turns a decrease click into a CountChange one below the product's current amount in cart.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase.CountChange
import kotlinx.coroutines.flow.FlowCollector

internal class DecrementAmountCollector<T>(
    private val collector: FlowCollector<CountChange>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only the pair's first element is used. Any other shape throws ClassCastException.
        val action = (value as Pair<*, *>).first as DetailProductListAction.OnDecreaseProductAmountClicked
        // Example: an amount of 2 gives CountChange(current amount, 1).
        collector.emit(CountChange(action.product.amountInCart, action.product.amountInCart.amount - 1))
    }
}
