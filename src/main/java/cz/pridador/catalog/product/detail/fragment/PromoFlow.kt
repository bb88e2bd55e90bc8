/*
 * Adapts a flow of ProductPromo into OnPromoClicked actions, passing each promo through
 * PromoFlowCollector in order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import cz.pridador.catalog.product.detail.model.promo.data.ProductPromo

class PromoFlow(
    private val flow: Flow<ProductPromo>
) : Flow<ProductDetailAction.OnPromoClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnPromoClicked>) {
        // Each collect call collects the promo flow again.
        flow.collect(PromoFlowCollector(collector))
    }
}
