/*
 * Screens action-and-state pairs by action type and relays only the matching ones, unaltered, to
 * the wrapped collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose intent is OnDelayedPaymentClicked.
public class ProcessedIntentFilterCollector8(private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
      // Only the action type is checked: the state is not inspected, and non-matching pairs
      // produce no emission or error.
      if (value.first is ProductDetailAction.OnDelayedPaymentClicked) {
         this.collector.emit(value)
      }
   }
}
