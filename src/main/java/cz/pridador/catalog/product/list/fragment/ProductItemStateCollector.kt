/*
 * Forwards each received value downstream as ProductListAction.OnIncreaseProductAmount built from
 * a ProductListItem.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class ProductItemStateCollector<T>(
    private val downstream: FlowCollector<ProductListAction.OnIncreaseProductAmount>
) : FlowCollector<T> {
    /**
     * The cast is unchecked against T, so a value of another type throws here.
     */
    override suspend fun emit(value: T) =
        downstream.emit(ProductListAction.OnIncreaseProductAmount(value as ProductListItem))
}
