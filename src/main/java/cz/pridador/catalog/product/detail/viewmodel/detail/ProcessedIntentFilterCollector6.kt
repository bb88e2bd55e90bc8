/*
 * Filters action-and-state pairs by action type for a wrapped downstream collector, leaving each
 * matching pair unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose intent is OnVideoClicked.
public class ProcessedIntentFilterCollector6(private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
      // The state half plays no part in the decision, and any other action is skipped without
      // emitting anything.
      if (value.first is ProductDetailAction.OnVideoClicked) {
         this.collector.emit(value)
      }
   }
}
