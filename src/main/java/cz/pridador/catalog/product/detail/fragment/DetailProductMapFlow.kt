/*
 * Turns a flow of accessory products into OnBuyAccessoryClicked actions, one per product, by
 * collecting the source through DetailProductMapCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DetailProductMapFlow(
    private val source: Flow<DetailProductListProduct>
) : Flow<ProductDetailAction.OnBuyAccessoryClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnBuyAccessoryClicked>) {
        // ProductMapFlow reads the same product type but yields OnProductAccessoryClicked, so the
        // choice of wrapper decides which action a product becomes.
        source.collect(DetailProductMapCollector(collector))
    }
}
