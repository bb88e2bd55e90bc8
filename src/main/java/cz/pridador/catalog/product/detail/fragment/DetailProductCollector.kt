/*
 * Wraps each incoming product in a favourite-click action and passes it to the downstream
 * collector, one action per emitted value.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

// Collector behind DetailProductFlow
class DetailProductCollector(
    private val downstream : FlowCollector<ProductDetailAction.OnFavouriteProductClicked>
) : FlowCollector<DetailProductListProduct> {

    /**
     * Suspends until downstream has accepted the action, so a slow collector holds back the
     * source.
     */
    override suspend fun emit(value: DetailProductListProduct) {
        downstream.emit(ProductDetailAction.OnFavouriteProductClicked(value))
    }
}
