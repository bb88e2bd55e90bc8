/*
 * Wraps each received value as ProductListAction.OnDecreaseProductAmount and forwards it
 * downstream.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class ProductItemMappingCollector<T>(
    private val downstream: FlowCollector<ProductListAction.OnDecreaseProductAmount>
) : FlowCollector<T> {
    /**
     * Values must be ProductListItem instances; any other type makes the unchecked cast throw
     * before emitting.
     */
    override suspend fun emit(value: T) =
        downstream.emit(ProductListAction.OnDecreaseProductAmount(value as ProductListItem))
}
