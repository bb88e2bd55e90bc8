/*
 * Turns a flow of list items into OnFavouriteClicked actions, collecting upstream through
 * ProductItemTypeCollector only when collect is called.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductItemTypeFlow(
    private val upstream: Flow<ProductListItem>
) : Flow<ProductListAction.OnFavouriteClicked> {
    override suspend fun collect(collector: FlowCollector<ProductListAction.OnFavouriteClicked>) {
        // Each collect call runs its own upstream collection; no state is shared between
        // collectors.
        upstream.collect(ProductItemTypeCollector(collector))
    }
}
