/*
 * Turns every value it receives into the single BetterDeviceBannerEvent object and drops the
 * value's contents; BetterDeviceBannerFlow wraps each of its collectors in one.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class BetterDeviceBannerCollector<T>(
    val downstream: FlowCollector<ProductDetailAction.BetterDeviceBannerEvent>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(ProductDetailAction.BetterDeviceBannerEvent)
    }
}
