/*
 * Maps a flow of ProductDetailProductListItem values to OnFavouriteListItemClicked actions:
 * collecting it collects the source through ItemMapCollector, one action per item.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemMapFlow(
    private val source: Flow<ProductDetailProductListItem>
) : Flow<ProductDetailAction.OnFavouriteListItemClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnFavouriteListItemClicked>) {
        // A fresh wrapper is made for each collect call, so separate collectors share no state.
        source.collect(ItemMapCollector(collector))
    }
}
