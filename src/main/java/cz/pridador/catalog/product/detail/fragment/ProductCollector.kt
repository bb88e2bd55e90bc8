/*
 * Wraps each product emitted upstream in an OnIncreaseAccessoryClicked action and forwards it, one
 * action per product. The action carries the whole product object rather than an identifier.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnIncreaseAccessoryClicked
import kotlinx.coroutines.flow.FlowCollector

class ProductCollector<T>(
    private val collector: FlowCollector<OnIncreaseAccessoryClicked>
) : FlowCollector<DetailProductListProduct> {
    override suspend fun emit(value: DetailProductListProduct) {
        collector.emit(OnIncreaseAccessoryClicked(value))
    }
}
