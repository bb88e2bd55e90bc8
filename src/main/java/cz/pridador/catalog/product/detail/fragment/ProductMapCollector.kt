/*
 * Wraps a downstream collector so each received value arrives as an OnProductAccessoryClicked
 * action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductMapCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.OnProductAccessoryClicked>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a DetailProductListProduct makes the cast throw ClassCastException,
        // stopping collection.
        collector.emit(ProductDetailAction.OnProductAccessoryClicked(value as DetailProductListProduct))
    }
}
