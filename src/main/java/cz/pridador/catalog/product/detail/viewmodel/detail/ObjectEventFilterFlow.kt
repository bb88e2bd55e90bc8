/*
 * Passes on, unchanged and in order, only the upstream pairs whose action is
 * ProductDetailAction.ObjectEvent; each collect starts a new collection of upstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ObjectEventFilterFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
  public override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
    upstream.collect(
        object : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
          public override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
            val (action, _) = value
            // Other actions are dropped without notice, so the downstream receives nothing until a
            // matching action arrives.
            if (action is ProductDetailAction.ObjectEvent) {
              collector.emit(value)
            }
          }
        },
    )
  }
}
