/*
 * Passes on, unchanged and in order, only the upstream pairs whose action is OnShowArModelClicked;
 * each collect starts a new collection of upstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ShowArModelClickedFilterFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
  public override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
    upstream.collect(
        object : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
          public override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
            val (action, _) = value
            // Every other action is dropped and the state is never checked, so the output is an
            // ordered subset of the upstream.
            if (action is ProductDetailAction.OnShowArModelClicked) {
              collector.emit(value)
            }
          }
        },
    )
  }
}
