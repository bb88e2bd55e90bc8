/*
 * Turns a flow of accessory products into OnProductAccessoryClicked actions by collecting the
 * source through ProductMapCollector, one action per product.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductMapFlow(
    private val source: Flow<DetailProductListProduct>
) : Flow<ProductDetailAction.OnProductAccessoryClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnProductAccessoryClicked>) {
        // Exceptions from the source or from the downstream collector propagate out of this
        // collect call unchanged.
        source.collect(ProductMapCollector(collector))
    }
}
