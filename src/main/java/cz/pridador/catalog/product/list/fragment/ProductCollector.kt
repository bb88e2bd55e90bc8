/*
 * Unlike the other collectors here, forwards only the item's product, wrapped in
 * ProductListAction.OnBuyClicked, to the downstream collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class ProductCollector<T>(
    private val downstream: FlowCollector<ProductListAction.OnBuyClicked>
) : FlowCollector<T> {
    /**
     * The cast requires a ProductListItem; the rest of the item is dropped once its product is
     * read.
     */
    override suspend fun emit(value: T) =
        downstream.emit(ProductListAction.OnBuyClicked((value as ProductListItem).product))
}
