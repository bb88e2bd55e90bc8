/*
 * Maps each ProductListItem to an OnProductClicked that carries only the item's product field; the
 * rest of the item is dropped.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnProductClicked
import kotlinx.coroutines.flow.FlowCollector

class ProductStateCollector(private val collector: FlowCollector<OnProductClicked>) :
    FlowCollector<ProductListItem> {
    override suspend fun emit(value: ProductListItem) {
        // Upstream emission is paused until downstream finishes with this action.
        collector.emit(
            OnProductClicked(value.product)
        )
    }
}
