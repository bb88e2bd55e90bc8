/*
 * Turns a flow of list items into OnBuyClicked actions, one per item and in order, by collecting
 * upstream through ProductCollector when collect is called.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductFlow(
    private val upstream: Flow<ProductListItem>
) : Flow<ProductListAction.OnBuyClicked> {
    override suspend fun collect(collector: FlowCollector<ProductListAction.OnBuyClicked>) {
        // Collection stays sequential: the next item is read only after downstream has handled the
        // previous action.
        upstream.collect(ProductCollector(collector))
    }
}
