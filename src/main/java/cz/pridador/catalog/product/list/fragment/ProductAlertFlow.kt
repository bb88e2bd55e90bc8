/*
 * Exposes a flow of list items as OnShareClicked actions; each item emitted upstream yields
 * exactly one action, in the same order.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductAlertFlow(
    private val upstream: Flow<ProductListItem>
) : Flow<ProductListAction.OnShareClicked> {
    override suspend fun collect(collector: FlowCollector<ProductListAction.OnShareClicked>) {
        // Each call to collect collects upstream again through a new ProductAlertCollector.
        upstream.collect(ProductAlertCollector(collector))
    }
}
