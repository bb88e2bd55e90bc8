/*
 * Exposes a cart content flow as a flow of amount lists; each collect call starts a fresh
 * collection of the source through an AmountsMappingCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.cart.content.repository.model.data.CartContentItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountsMappingFlow(
    private val source: Flow<CartContentItems>
) : Flow<List<AmountInCart>> {

    override suspend fun collect(collector: FlowCollector<List<AmountInCart>>) {
        source.collect(AmountsMappingCollector(collector))
    }
}
