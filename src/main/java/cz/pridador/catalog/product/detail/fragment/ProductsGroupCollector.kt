package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductsGroupCollector<T>(
    private val result: FlowCollector<ProductDetailAction.OnCollapseAccessoriesGroupClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The upstream must emit only DetailProductListProductsGroup. Any other value, or null,
        // throws and stops collection.
        result.emit(ProductDetailAction.OnCollapseAccessoriesGroupClicked(value as DetailProductListProductsGroup))
    }

}
