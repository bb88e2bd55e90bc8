/*
 * Wraps each advertisement in an OnAdvertisementClicked action and forwards it, one action per
 * advertisement, none dropped.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisement
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class AdvertisementFlowCollector(
    private val collector: FlowCollector<ProductDetailAction.OnAdvertisementClicked>
) : FlowCollector<ProductAdvertisement> {

    override suspend fun emit(value: ProductAdvertisement) {
        // Suspends until the downstream collector returns, so a slow consumer holds back the
        // source.
        collector.emit(ProductDetailAction.OnAdvertisementClicked(value))
    }
}
