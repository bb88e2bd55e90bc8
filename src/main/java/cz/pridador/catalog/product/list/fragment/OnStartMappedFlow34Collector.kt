/*
 * Wraps the whole PriceKillerProductWithAmount, not one field of it, in OnDecreaseProductAmount
 * and forwards the action to the downstream collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.PriceKillerProductWithAmount
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow34Collector(
  private val collector: FlowCollector<ProductListAction.OnDecreaseProductAmount>,
) : FlowCollector<PriceKillerProductWithAmount> {
  /**
   * Returns only after the downstream collector has finished handling the action.
   */
  public override suspend fun emit(`value`: PriceKillerProductWithAmount): Unit =
      collector.emit(ProductListAction.OnDecreaseProductAmount(value))
}
