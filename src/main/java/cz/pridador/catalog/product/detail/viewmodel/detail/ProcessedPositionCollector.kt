/*
 * Extracts saved audiobook preview positions from action-and-state pairs for a downstream Int
 * collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

// Emits the saved audiobook preview position when there is one.
public class ProcessedPositionCollector(private val collector: FlowCollector<Int>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
      // The cast requires every pair to carry OnAudiobookPreviewProgressSaved, and any other
      // action throws ClassCastException.
      val position: Int? = (value.first as ProductDetailAction.OnAudiobookPreviewProgressSaved).position
      // A null position emits nothing, so for example null followed by 42 yields only 42.
      if (position != null) {
         this.collector.emit(position)
      }
   }
}
