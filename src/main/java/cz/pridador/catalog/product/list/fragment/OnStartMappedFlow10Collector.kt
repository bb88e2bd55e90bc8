/*
 * Builds an OnBuyClicked action from the product of each incoming ProductListItem and sends it to
 * the wrapped downstream collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow10Collector(
  private val collector: FlowCollector<ProductListAction.OnBuyClicked>,
) : FlowCollector<ProductListItem> {
  /**
   * Only the item's product reaches the action, and this call suspends until the downstream
   * collector has handled it.
   */
  public override suspend fun emit(`value`: ProductListItem): Unit =
      collector.emit(ProductListAction.OnBuyClicked(value.product))
}
