/*
 * Wraps each product group in an expand-accessories click action and emits it to the downstream
 * collector, one action per incoming group, with no filtering.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

// Collector behind ProductsGroupFlow2
class ProductsGroupCollector(
    private val downstream : FlowCollector<ProductDetailAction.OnExpandAccessoriesGroupClicked>
) : FlowCollector<DetailProductListProductsGroup> {

    /**
     * Suspends until downstream has handled the action.
     */
    override suspend fun emit(value: DetailProductListProductsGroup) {
        downstream.emit(ProductDetailAction.OnExpandAccessoriesGroupClicked(value))
    }
}
