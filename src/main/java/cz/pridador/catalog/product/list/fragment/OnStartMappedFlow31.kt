/*
 * Turns any upstream flow, whatever its element type or nullness, into EmptyStateClicked actions
 * by collecting it through OnStartMappedFlow31Collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow31(private val flow: Flow<Any?>) : Flow<ProductListAction.EmptyStateClicked>
    {
  public override suspend fun collect(collector:
      FlowCollector<ProductListAction.EmptyStateClicked>) {
    // Upstream values are discarded, so for example three emissions yield three identical actions.
    this@OnStartMappedFlow31.flow.collect(OnStartMappedFlow31Collector(collector))
  }
}
