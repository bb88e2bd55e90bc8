/*
 * Maps incoming cart amounts to CountChange requests for the downstream collector, which
 * CartUpdateFlow supplies.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase.CountChange
import kotlinx.coroutines.flow.FlowCollector

class CartUpdateCollector<T>(private val downstream: FlowCollector<CountChange>) : FlowCollector<T> {
    /**
     * The value must be an AmountInCart, or the cast throws.
     */
    override suspend fun emit(value: T) {
        // Requests the cart amount lowered by one
        downstream.emit(
            (value as AmountInCart).run {
                // Pairs the original AmountInCart with the new count, so an amount of 3 gives a
                // request carrying 2.
                CountChange(
                    this,
                    amount - 1
                )
            }
        )
    }
}
