/*
 * Maps each product entity to an OnProductDeleteClicked action built from its nested product id
 * and forwards it to the wrapped collector, one action per value.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdMapCollector(
  private val collector: FlowCollector<ShoppingListAction.OnProductDeleteClicked>
) : FlowCollector<ProductEntity> {

  override suspend fun emit(value: ProductEntity) {
    collector.emit(ShoppingListAction.OnProductDeleteClicked(value.product.id))
  }

}
