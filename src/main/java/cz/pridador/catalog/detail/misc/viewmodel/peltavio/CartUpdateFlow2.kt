/*
 * Lazily turns a flow of AmountInCart into increment requests. Nothing runs until collect is
 * called; then each source value passes through CartUpdateCollector to the downstream collector in
 * order.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class CartUpdateFlow2(
    private val source: Flow<AmountInCart>,
) : Flow<ChangeCountUseCase.CountChange> {

    override suspend fun collect(collector: FlowCollector<ChangeCountUseCase.CountChange>) {
        source.collect(CartUpdateCollector(collector))
    }
}
