/*
 * Wraps a flow of cart amounts so that collecting it yields one count-change request per amount,
 * each one higher than the current count, through CartAmountCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CartAmountFlow(private val source: Flow<AmountInCart>) : Flow<ChangeCountUseCase.CountChange> {
    override suspend fun collect(collector: FlowCollector<ChangeCountUseCase.CountChange>) {
        source.collect(CartAmountCollector(collector))
    }
}
