/*
 * Converts a stream of clicked products into OnProductClicked actions through ProductClickMapper.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductClickFlow(
    private val src: Flow<ProductEntity>,
) : Flow<ShoppingListAction.OnProductClicked> {

    override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnProductClicked>) {
        // The mapper emits exactly one action per product, in the source's order.
        src.collect(ProductClickMapper(collector))
    }
}
