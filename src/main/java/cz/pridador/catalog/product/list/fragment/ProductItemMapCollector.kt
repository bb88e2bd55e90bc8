/*
 * Wraps each ProductListItem, whole, in an OnAddToBasketWithCouponClicked and emits it downstream,
 * one action per item in arrival order.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnAddToBasketWithCouponClicked
import kotlinx.coroutines.flow.FlowCollector

class ProductItemMapCollector(private val collector: FlowCollector<OnAddToBasketWithCouponClicked>) :
    FlowCollector<ProductListItem> {
    override suspend fun emit(value: ProductListItem) {
        // The full item is kept here, whereas ProductStateCollector passes on only its product.
        collector.emit(
            OnAddToBasketWithCouponClicked(value)
        )
    }
}
