/*
 * Turns each upstream value into an OnProductClicked action that carries the product of a
 * ProductListItem.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class ProductCollector2<T>(
    private val collector: FlowCollector<ProductListAction.OnProductClicked>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only the item's product is passed on, and the list item wrapper is dropped.
        collector.emit(ProductListAction.OnProductClicked((value as ProductListItem).product))
    }
}
