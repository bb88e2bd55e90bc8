/*
 * Turns a flow of cart amounts into a flow of count changes, each one lower by one than the amount
 * it came from.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecrementedCartAmountFlow(private val upstream: Flow<AmountInCart>) : Flow<ChangeCountUseCase.CountChange> {
    override suspend fun collect(collector: FlowCollector<ChangeCountUseCase.CountChange>) {
        // Each collect call runs its own upstream collection. An amount of 3 reaches the collector
        // as a change to 2.
        upstream.collect(
            DecrementedCartAmountCollector(
                collector = collector
            )
        )
    }
}
