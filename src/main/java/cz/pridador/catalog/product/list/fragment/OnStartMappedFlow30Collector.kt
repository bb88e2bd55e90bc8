/*
 * Ignores each emitted value and sends the ErrorDismissed object downstream, so any emission, null
 * included, becomes one action.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMappedFlow30Collector(
  private val collector: FlowCollector<ProductListAction.ErrorDismissed>,
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?): Unit {
    return collector.emit(ProductListAction.ErrorDismissed)
  }
}
