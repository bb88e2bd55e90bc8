package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every list item becomes the action carrying that item (OnBuyAccessoryPromoClicked,
 * OnPeltaVioClicked); nothing is filtered out.
 */
class ProductListItemCollector<T, A : ProductDetailAction>(
    val downstream: FlowCollector<A>,
    private val action: (ProductDetailProductListItem) -> A,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is erased here, so the cast relies on the values being ProductDetailProductListItem,
        // as ProductListItemFlow and ProductListItemMapper supply.
        downstream.emit(action(value as ProductDetailProductListItem))
    }
}
