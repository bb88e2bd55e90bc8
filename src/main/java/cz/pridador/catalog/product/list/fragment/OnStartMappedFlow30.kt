/*
 * Turns any upstream flow, whatever its element type or nullness, into ErrorDismissed actions by
 * collecting it through OnStartMappedFlow30Collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow30(private val flow: Flow<Any?>) : Flow<ProductListAction.ErrorDismissed> {
  public override suspend fun collect(collector: FlowCollector<ProductListAction.ErrorDismissed>)
      {
    // Upstream values, null included, are discarded, so only the number of emissions matters.
    this@OnStartMappedFlow30.flow.collect(OnStartMappedFlow30Collector(collector))
  }
}
