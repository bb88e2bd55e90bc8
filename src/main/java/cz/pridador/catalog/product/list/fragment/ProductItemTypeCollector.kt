/*
 * Wraps each received value as ProductListAction.OnFavouriteClicked and hands it to the downstream
 * collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class ProductItemTypeCollector<T>(
    private val downstream: FlowCollector<ProductListAction.OnFavouriteClicked>
) : FlowCollector<T> {
    /**
     * A value that is not a ProductListItem makes the cast throw.
     */
    override suspend fun emit(value: T) =
        downstream.emit(ProductListAction.OnFavouriteClicked(value as ProductListItem))
}
