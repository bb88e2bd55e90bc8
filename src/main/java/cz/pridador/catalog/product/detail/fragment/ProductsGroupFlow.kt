/*
 * Converts an untyped Flow of product groups into OnCollapseAccessoriesGroupClicked actions by
 * reusing the generic ProductsGroupCollector with a lambda that builds the collapse action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductsGroupFlow(private val flow: Flow<*>) : Flow<ProductDetailAction.OnCollapseAccessoriesGroupClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnCollapseAccessoriesGroupClicked>) {
        // The lambda fixes the action type; source values must be DetailProductListProductsGroup
        // or the collector's cast throws.
        flow.collect(ProductsGroupCollector(collector) { ProductDetailAction.OnCollapseAccessoriesGroupClicked(it) })
    }

}
