/*
 * Narrows a pair stream to one action type and hands matching pairs, with action and state intact,
 * to the downstream collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose intent is OnDecreaseHistoryMagazineClicked.
public class ProcessedIntentFilterCollector7(private val collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
      // Every other pair is skipped, and a match waits for the downstream emit to finish before
      // returning.
      if (value.first is ProductDetailAction.OnDecreaseHistoryMagazineClicked) {
         this.collector.emit(value)
      }
   }
}
