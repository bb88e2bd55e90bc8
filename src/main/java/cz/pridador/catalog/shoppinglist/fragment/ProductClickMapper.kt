/*
 * Maps each ProductEntity to a click action for the view model and emits it to target right away.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

internal class ProductClickMapper(
    private val target: FlowCollector<ShoppingListAction.OnProductClicked>,
) : FlowCollector<ProductEntity> {

    override suspend fun emit(value: ProductEntity) {
        // Only the nested product's id goes into the action, so nothing else from the entity is
        // carried downstream.
        target.emit(ShoppingListAction.OnProductClicked(value.product.id))
    }
}
