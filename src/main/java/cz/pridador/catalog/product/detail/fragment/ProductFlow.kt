/*
 * Cold flow of OnIncreaseAccessoryClicked actions built from upstream products. Each collect
 * subscribes to upstream through a new ProductCollector, so collecting twice subscribes to
 * upstream twice.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnIncreaseAccessoryClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductFlow(
    private val upstream: Flow<DetailProductListProduct>
) : Flow<OnIncreaseAccessoryClicked> {
    override suspend fun collect(collector: FlowCollector<OnIncreaseAccessoryClicked>) {
        upstream.collect(ProductCollector<DetailProductListProduct>(collector))
    }
}
