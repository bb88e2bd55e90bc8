package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class ProductCollector<T>(
    private val collector: FlowCollector<ProductListAction.ProductClicked>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only the item's product reaches the action. A value that is not a ProductListItem throws
        // ClassCastException.
        collector.emit(ProductListAction.ProductClicked((value as ProductListItem).product))
    }
}
