/*
 * Turns a flow of AppAction values into OnActionClicked actions, the same action type
 * OnStartMappedFlow32 builds from price-killer values.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow33(private val flow: Flow<AppAction>) : Flow<ProductListAction.OnActionClicked>
    {
  public override suspend fun collect(collector: FlowCollector<ProductListAction.OnActionClicked>) {
    // Each collection of this flow collects the upstream flow once, with a fresh mapping
    // collector.
    this@OnStartMappedFlow33.flow.collect(OnStartMappedFlow33Collector(collector))
  }
}
