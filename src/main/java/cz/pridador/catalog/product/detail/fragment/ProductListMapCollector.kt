/*
 * Wraps each product from a detail product list in a decrease-accessory action and forwards it,
 * one action per product.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductListMapCollector(
    private val collector: FlowCollector<ProductDetailAction.OnDecreaseAccessoryClicked>,
) : FlowCollector<DetailProductListProduct> {
    override suspend fun emit(value: DetailProductListProduct) {
        // The product itself is carried in the action unchanged.
        collector.emit(ProductDetailAction.OnDecreaseAccessoryClicked(value))
    }
}
