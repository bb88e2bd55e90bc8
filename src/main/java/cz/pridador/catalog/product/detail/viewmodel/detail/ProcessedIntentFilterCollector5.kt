/*
 * Forwards matching action-and-state pairs unchanged to the wrapped downstream collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose intent is IntentOne.
public class ProcessedIntentFilterCollector5(private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
      // Other pairs are dropped silently, and a match suspends until downstream handles it, which
      // keeps the order.
      if (value.first is ProductDetailAction.IntentOne) {
         this.collector.emit(value)
      }
   }
}
