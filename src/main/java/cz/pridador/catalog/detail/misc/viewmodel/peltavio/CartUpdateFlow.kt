/*
 * Adapts a flow of cart amounts, such as the one AmountInCartFlow produces, into a flow of
 * CountChange requests.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase.CountChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/* Mapping flow used by PeltaVioViewModel */

class CartUpdateFlow(private val upstream: Flow<AmountInCart>) : Flow<CountChange> {
    override suspend fun collect(collector: FlowCollector<CountChange>) {
        // Each collection subscribes to upstream anew and passes every amount through
        // CartUpdateCollector.
        upstream.collect(CartUpdateCollector(collector))
    }
}
