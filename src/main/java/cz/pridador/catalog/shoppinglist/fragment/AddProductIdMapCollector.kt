/*
 * Maps each incoming product entity to an OnAvailabilityClicked action built from its nested
 * product id and forwards it to the wrapped collector, with no filtering.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

internal class AddProductIdMapCollector(
  private val collector: FlowCollector<ShoppingListAction.OnAvailabilityClicked>
) : FlowCollector<ProductEntity> {

  override suspend fun emit(value: ProductEntity) {
    collector.emit(ShoppingListAction.OnAvailabilityClicked(value.product.id))
  }

}
