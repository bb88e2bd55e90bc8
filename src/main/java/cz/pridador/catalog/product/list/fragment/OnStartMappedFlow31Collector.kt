/*
 * Ignores each emitted value and sends the EmptyStateClicked object downstream, so every emission,
 * null included, becomes one action.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow31Collector(
  private val collector: FlowCollector<ProductListAction.EmptyStateClicked>,
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?): Unit {
    return collector.emit(ProductListAction.EmptyStateClicked)
  }
}
