/*
 * Takes the self field of each PriceKillerProductWithAmount, wraps it in OnActionClicked, and
 * forwards it to the downstream collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.PriceKillerProductWithAmount
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow32Collector(
  private val collector: FlowCollector<ProductListAction.OnActionClicked>,
) : FlowCollector<PriceKillerProductWithAmount> {
  /**
   * Only self reaches the action, and the rest of the incoming value is dropped here.
   */
  public override suspend fun emit(`value`: PriceKillerProductWithAmount): Unit =
      collector.emit(ProductListAction.OnActionClicked(value.self))
}
