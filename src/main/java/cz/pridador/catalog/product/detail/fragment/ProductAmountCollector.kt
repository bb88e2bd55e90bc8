/*
 * Wraps each received value in OnIncreaseProductClicked; because T is erased, the cast to
 * ProductWithAmount is checked only at runtime, and a value of any other type makes emit throw.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductAmountCollector<T>(
    val downstream: FlowCollector<ProductDetailAction.OnIncreaseProductClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(ProductDetailAction.OnIncreaseProductClicked(value as ProductWithAmount))
    }
}
