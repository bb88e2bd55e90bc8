/*
 * Turns a flow of ProductListItem values into OnBuyClicked actions, one for each item, by
 * collecting the upstream flow through OnStartMappedFlow10Collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow10(private val flow: Flow<ProductListItem>) :
    Flow<ProductListAction.OnBuyClicked> {
  public override suspend fun collect(collector: FlowCollector<ProductListAction.OnBuyClicked>) {
    // Nothing is collected until a downstream collector subscribes to this flow.
    this@OnStartMappedFlow10.flow.collect(OnStartMappedFlow10Collector(collector))
  }
}
