/*
 * Wraps each received value in OnComplaintTooltipClick; casting to nullable String lets null
 * through, while a value of another type throws.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class StringValueCollector<T>(
    val downstream: FlowCollector<ProductDetailAction.OnComplaintTooltipClick>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(ProductDetailAction.OnComplaintTooltipClick((value as String?)))
    }
}
