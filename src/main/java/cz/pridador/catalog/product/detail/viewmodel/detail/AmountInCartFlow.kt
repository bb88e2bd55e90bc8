/*
 * Presents a flow of action-and-state pairs as a flow of cart amounts; each collect subscribes to
 * the source again and passes every pair through AmountInCartEmitter.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountInCartFlow(private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState?>>) : Flow<AmountInCart> {
    override suspend fun collect(collector: FlowCollector<AmountInCart>) {
        source.collect(AmountInCartEmitter(collector))
    }
}
