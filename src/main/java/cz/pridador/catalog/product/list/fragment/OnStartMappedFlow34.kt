/*
 * Turns a flow of PriceKillerProductWithAmount values into OnDecreaseProductAmount actions, one
 * for each value, by collecting it through OnStartMappedFlow34Collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.PriceKillerProductWithAmount
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow34(private val flow: Flow<PriceKillerProductWithAmount>) :
    Flow<ProductListAction.OnDecreaseProductAmount> {
  public override suspend fun collect(collector:
      FlowCollector<ProductListAction.OnDecreaseProductAmount>) {
    // Unlike OnStartMappedFlow32, which passes on only self, this flow puts the whole value into
    // the action.
    this@OnStartMappedFlow34.flow.collect(OnStartMappedFlow34Collector(collector))
  }
}
