/*
 * Flow adapter that produces expand-accessories click actions: each collect call collects the
 * source through a new ProductsGroupCollector bound to the caller's collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each value like Flow#map
class ProductsGroupFlow2(
    private val source : Flow<DetailProductListProductsGroup>
) : Flow<ProductDetailAction.OnExpandAccessoriesGroupClicked> {

    /**
     * Each call creates its own collector, so concurrent collections share no state.
     */
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnExpandAccessoriesGroupClicked>) {
        source.collect(ProductsGroupCollector(collector) { ProductDetailAction.OnExpandAccessoriesGroupClicked(it) })
    }
}
