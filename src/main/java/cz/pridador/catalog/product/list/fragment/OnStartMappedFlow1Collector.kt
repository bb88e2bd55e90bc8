/*
 * Sends the single ScrollToTopClicked object downstream for every Unit signal, so each upstream
 * signal yields exactly one action.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow1Collector(
  private val collector: FlowCollector<ProductListAction.ScrollToTopClicked>,
) : FlowCollector<Unit> {
  /**
   * Upstream values carry no data, so nothing from them goes into the action.
   */
  public override suspend fun emit(`value`: Unit): Unit =
      collector.emit(ProductListAction.ScrollToTopClicked)
}
