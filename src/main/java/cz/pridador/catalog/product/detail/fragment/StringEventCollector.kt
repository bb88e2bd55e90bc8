/*
 * Wraps each received value in OnRecommendTooltipClick; the cast is to nullable String, so null
 * passes through while a value of another type throws.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class StringEventCollector<T>(
    val downstream: FlowCollector<ProductDetailAction.OnRecommendTooltipClick>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(ProductDetailAction.OnRecommendTooltipClick((value as String?)))
    }
}
