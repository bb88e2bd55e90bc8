/*
 * Wraps each incoming product list item in an OnFavouriteListItemClicked action and emits it
 * downstream straight away. No item is skipped or altered before wrapping.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnFavouriteListItemClicked
import kotlinx.coroutines.flow.FlowCollector

class OnStartItemFlowCollector(private val collector: FlowCollector<OnFavouriteListItemClicked>
) : FlowCollector<ProductDetailProductListItem> {

    override suspend fun emit(value: ProductDetailProductListItem) {
        collector.emit(OnFavouriteListItemClicked(value))
    }
}
