/*
 * Puts each AppAction unchanged into a new OnActionClicked and emits it downstream, one action for
 * each upstream value.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow33Collector(
  private val collector: FlowCollector<ProductListAction.OnActionClicked>,
) : FlowCollector<AppAction> {
  public override suspend fun emit(`value`: AppAction): Unit =
      collector.emit(ProductListAction.OnActionClicked(value))
}
