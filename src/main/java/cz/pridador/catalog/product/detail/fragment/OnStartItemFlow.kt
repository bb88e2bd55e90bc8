/*
 * Maps a stream of related product list items into OnFavouriteListItemClicked actions. Each
 * collect feeds the source through OnStartItemFlowCollector, which wraps every item and preserves
 * order and count.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnFavouriteListItemClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartItemFlow(private val flow: Flow<ProductDetailProductListItem>) : Flow<OnFavouriteListItemClicked> {

    override suspend fun collect(collector: FlowCollector<OnFavouriteListItemClicked>) {
        flow.collect(OnStartItemFlowCollector(collector))
    }
}
