package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing runs until collected, and each collection re-collects the upstream through a fresh
 * OnDecreaseHistoryMagazineClicked filter.
 */
public class ProcessedIntentFilterFlow7(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
      this.upstream.collect(ProcessedIntentFilterCollector7(collector))
   }
}
