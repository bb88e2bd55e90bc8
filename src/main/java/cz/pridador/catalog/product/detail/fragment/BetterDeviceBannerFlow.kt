/*
 * Adapts a flow of BetterDeviceBanner into a flow of BetterDeviceBannerEvent: collecting it
 * collects the upstream, and each banner emitted yields one event, so repeated banners are not
 * merged.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.promo.data.BetterDeviceBanner
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BetterDeviceBannerFlow(
    val upstream: Flow<BetterDeviceBanner>
) : Flow<ProductDetailAction.BetterDeviceBannerEvent> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.BetterDeviceBannerEvent>) {
        upstream.collect(BetterDeviceBannerCollector(collector))
    }
}
