/*
 * Forwards every received value downstream as ProductListAction.OnShareClicked, wrapping the whole
 * list item.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class ProductAlertCollector<T>(
    private val downstream: FlowCollector<ProductListAction.OnShareClicked>
) : FlowCollector<T> {
    /**
     * A value that is not a ProductListItem makes the cast throw.
     */
    override suspend fun emit(value: T) =
        downstream.emit(ProductListAction.OnShareClicked(value as ProductListItem))
}
