package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collection wraps the downstream collector in a new OnVideoClicked filter over the upstream.
 */
public class ProcessedIntentFilterFlow6(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
      this.upstream.collect(ProcessedIntentFilterCollector6(collector))
   }
}
