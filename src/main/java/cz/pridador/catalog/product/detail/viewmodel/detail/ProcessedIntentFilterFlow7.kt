package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing runs until collected, and each collection re-collects the receiver through a fresh
 * OnDecreaseHistoryMagazineClicked filter.
 */
public class ProcessedIntentFilterFlow7(private val receiver: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
      this.receiver.collect(ProcessedIntentFilterCollector7(collector))
   }
}
