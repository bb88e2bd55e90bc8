/*
 * Maps each AmountInCart to a CountChange asking for one more than the current amount. For
 * example, amount 3 becomes a change to 4, which is emitted downstream.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class CartUpdateCollector(
    private val collector: FlowCollector<ChangeCountUseCase.CountChange>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not an AmountInCart throws ClassCastException here instead of being
        // skipped.
        val data = value as AmountInCart
        val cart = data
        // Remaining parameters keep their defaults
        val change = ChangeCountUseCase.CountChange(
            cart,
            cart.amount + 1
        )
        collector.emit(change)
    }
}
