/*
 * Turns a flow of product entities into product-delete actions. Each collection wraps the
 * downstream collector in ProductIdMapCollector, which emits one action carrying each product's
 * id.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdFlow(
  private val flow: Flow<ProductEntity>
) : Flow<ShoppingListAction.OnProductDeleteClicked> {

  override suspend fun collect(
    collector: FlowCollector<ShoppingListAction.OnProductDeleteClicked>
  ) {
    flow.collect(ProductIdMapCollector(collector))
  }

}
