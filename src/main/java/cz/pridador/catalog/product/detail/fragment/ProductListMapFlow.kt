/*
 * Turns a flow of detail product list products into a flow of decrease-accessory click actions by
 * collecting the source through ProductListMapCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductListMapFlow(
    private val source: Flow<DetailProductListProduct>,
) : Flow<ProductDetailAction.OnDecreaseAccessoryClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnDecreaseAccessoryClicked>) {
        // Nothing is buffered; each product is mapped as the source emits it.
        source.collect(ProductListMapCollector(collector))
    }
}
