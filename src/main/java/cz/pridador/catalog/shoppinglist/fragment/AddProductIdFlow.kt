/*
 * Turns a flow of product entities into availability-click actions by wrapping the downstream
 * collector in AddProductIdMapCollector, which emits one action per product carrying its id.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AddProductIdFlow(
  private val flow: Flow<ProductEntity>
) : Flow<ShoppingListAction.OnAvailabilityClicked> {

  override suspend fun collect(
    collector: FlowCollector<ShoppingListAction.OnAvailabilityClicked>
  ) {
    flow.collect(AddProductIdMapCollector(collector))
  }

}
