/*
 * Maps an upstream flow of action/state pairs to the cart amount carried by each action's product
 * list item.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountInCartMapper<T>(
    private val upstream: Flow<T>,
): Flow<AmountInCart> {
    override suspend fun collect(collector: FlowCollector<AmountInCart>) {
        // Each collection creates a new collector bound to that subscriber.
        val amountInCartCollector = AmountInCartMapperCollector<T>(
            downstream = collector
        )
        upstream.collect(amountInCartCollector)
    }
}
