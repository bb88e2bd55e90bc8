/*
 * Turns an increase click into a CountChange one above the product's current amount in cart.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase.CountChange
import kotlinx.coroutines.flow.FlowCollector

internal class IncrementAmountCollector<T>(
    private val collector: FlowCollector<CountChange>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only the pair's first element is used. Any other shape throws ClassCastException.
        val action = (value as Pair<*, *>).first as DetailProductListAction.OnIncreaseProductAmountClicked
        // Example: an amount of 2 gives CountChange(current amount, 3).
        collector.emit(CountChange(action.product.amountInCart, action.product.amountInCart.amount + 1))
    }
}
