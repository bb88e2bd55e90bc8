/*
 * Passes each AmountInCart value from the upstream flow to an AmountInCartCollector that wraps the
 * downstream collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountInCartFlow5 constructor(
    private val upstream: Flow<AmountInCart>,
) : Flow<AmountInCart> {
    override suspend fun collect(collector: FlowCollector<AmountInCart>) {
        upstream.collect(AmountInCartCollector(collector))
    }

}
