/*
 * Converts each upstream cart amount into a count change that asks for one more item than is now
 * in the cart.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.FlowCollector

class CartAmountCollector<T>(private val collector: FlowCollector<ChangeCountUseCase.CountChange>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val cartAmount = value as AmountInCart
        // For an amount of 2 this emits CountChange(amount, 3). A value that is not an
        // AmountInCart makes the cast throw.
        collector.emit(ChangeCountUseCase.CountChange(cartAmount, (cartAmount.amount + 1)))
    }
}
