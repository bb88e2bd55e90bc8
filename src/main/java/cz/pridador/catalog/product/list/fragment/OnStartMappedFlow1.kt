/*
 * Turns a flow of Unit signals into a flow of ScrollToTopClicked actions, with one action for each
 * signal.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow1(private val flow: Flow<Unit>) : Flow<ProductListAction.ScrollToTopClicked>
    {
  public override suspend fun collect(collector:
      FlowCollector<ProductListAction.ScrollToTopClicked>) {
    // Nothing runs until a downstream collector subscribes, and each subscription collects the
    // upstream flow again.
    this@OnStartMappedFlow1.flow.collect(OnStartMappedFlow1Collector(collector))
  }
}
