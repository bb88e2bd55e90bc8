/*
 * Wraps every received value in OnPromoClicked and emits it downstream, suspending until the
 * downstream collector returns.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.promo.data.ProductPromo
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class PromoFlowCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.OnPromoClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null or non-ProductPromo value fails the cast and throws.
        collector.emit(ProductDetailAction.OnPromoClicked(value as ProductPromo))
    }
}
