/*
 * Passes on, unchanged and in order, only the upstream pairs whose action is
 * OnExpandAccessoriesGroupClicked, much like Flow.filter on the action; each collect starts a new
 * collection of upstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ExpandAccessoriesGroupClickedFilterFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
  public override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
    upstream.collect(
        object : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
          public override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
            val (action, _) = value
            // The state is not looked at, and non-matching pairs are dropped, so the downstream
            // may receive nothing at all.
            if (action is ProductDetailAction.OnExpandAccessoriesGroupClicked) {
              collector.emit(value)
            }
          }
        },
    )
  }
}
