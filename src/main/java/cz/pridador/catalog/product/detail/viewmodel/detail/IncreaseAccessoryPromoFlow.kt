/*
 * Narrows upstream action pairs to accessory promo increase clicks; collection goes to upstream
 * with IncreaseAccessoryPromoCollector in between, so emissions arrive in upstream order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseAccessoryPromoFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailAction?>>,
) : Flow<Pair<ProductDetailAction, ProductDetailAction?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>>) {
        upstream.collect(IncreaseAccessoryPromoCollector(collector))
    }
}
