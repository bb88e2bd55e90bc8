/*
 * Turns every Unit signal from upstream into the single RenderRequest action, so each signal
 * becomes one render request downstream.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

// Collector behind RenderRequestFlow
class RenderRequestCollector(
    private val downstream : FlowCollector<ProductDetailAction.RenderRequest>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        downstream.emit(ProductDetailAction.RenderRequest)
    }
}
