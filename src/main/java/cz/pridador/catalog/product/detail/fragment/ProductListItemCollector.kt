package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductListItemCollector<T>(
    val downstream: FlowCollector<ProductDetailAction.OnBuyAccessoryPromoClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is erased here, so the cast relies on the values being ProductDetailProductListItem,
        // as ProductListItemFlow supplies.
        downstream.emit(ProductDetailAction.OnBuyAccessoryPromoClicked(value as ProductDetailProductListItem))
    }
}
