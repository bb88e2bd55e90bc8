/*
 * Turns a flow of PriceKillerProductWithAmount values into OnActionClicked actions, each built by
 * OnStartMappedFlow32Collector from the value's self field.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.PriceKillerProductWithAmount
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow32(private val flow: Flow<PriceKillerProductWithAmount>) :
    Flow<ProductListAction.OnActionClicked> {
  public override suspend fun collect(collector: FlowCollector<ProductListAction.OnActionClicked>) {
    // Exceptions and cancellation from the upstream flow or the downstream collector pass through
    // this call unchanged, because nothing here catches them.
    this@OnStartMappedFlow32.flow.collect(OnStartMappedFlow32Collector(collector))
  }
}
