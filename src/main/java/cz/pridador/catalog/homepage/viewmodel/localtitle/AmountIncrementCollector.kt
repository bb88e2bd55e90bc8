/*
 * Turns each upstream value, which must be a Pair whose first element is an increase-amount click,
 * into a cart count change for that product.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.FlowCollector

class AmountIncrementCollector<T>(private val downstream: FlowCollector<ChangeCountUseCase.CountChange>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val product = ((value as Pair<*, *>).first as ViewEvent.OnIncreaseProductAmountClicked).product
        // Example: amountInCart.amount 3 produces a change from the current amount to 4.
        downstream.emit(ChangeCountUseCase.CountChange(
            product.amountInCart,
            product.amountInCart.amount + 1
        ))
    }
}
