/*
 * Exposes a flow of advertisements as a flow of OnAdvertisementClicked actions by routing the
 * source through AdvertisementMapCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisement
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdvertisementMapFlow(
    private val source: Flow<ProductAdvertisement>
) : Flow<ProductDetailAction.OnAdvertisementClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnAdvertisementClicked>) {
        // Every collect call collects the source again, giving one action per advertisement in
        // source order, and returns when the source completes.
        source.collect(AdvertisementMapCollector(collector))
    }
}
