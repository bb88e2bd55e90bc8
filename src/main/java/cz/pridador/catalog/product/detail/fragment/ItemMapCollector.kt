/*
 * Wraps a downstream collector so each received value reaches it as an OnFavouriteListItemClicked
 * action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ItemMapCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.OnFavouriteListItemClicked>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast requires a ProductDetailProductListItem; any other value throws
        // ClassCastException and ends the collection.
        collector.emit(ProductDetailAction.OnFavouriteListItemClicked(value as ProductDetailProductListItem))
    }
}
