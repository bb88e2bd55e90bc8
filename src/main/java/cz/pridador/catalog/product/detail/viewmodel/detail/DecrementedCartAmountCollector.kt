package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.FlowCollector

/** Maps the amount in cart to a count change lowering it by one. */
class DecrementedCartAmountCollector(private val collector: FlowCollector<ChangeCountUseCase.CountChange>) : FlowCollector<AmountInCart> {
    override suspend fun emit(value: AmountInCart) {
        // The original amount goes along with the target count, e.g. amount 3 requests 2. No lower
        // bound is applied here.
        collector.emit(
            ChangeCountUseCase.CountChange(
                value,
                (value.amount - 1)
            )
        )
    }
}
