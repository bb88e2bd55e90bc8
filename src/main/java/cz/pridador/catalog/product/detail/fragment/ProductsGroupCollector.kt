package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * One action per group (OnCollapseAccessoriesGroupClicked, OnExpandAccessoriesGroupClicked), in
 * source order; downstream exceptions propagate into the source.
 */
class ProductsGroupCollector<T, A : ProductDetailAction>(
    private val collector: FlowCollector<A>,
    private val action: (DetailProductListProductsGroup) -> A,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The upstream must emit only DetailProductListProductsGroup. Any other value, or null,
        // throws and stops collection.
        collector.emit(action(value as DetailProductListProductsGroup))
    }

}
