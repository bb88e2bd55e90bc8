package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collection wraps the downstream collector in a new OnVideoClicked filter over the receiver.
 */
public class ProcessedIntentFilterFlow6(private val receiver: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
      this.receiver.collect(ProcessedIntentFilterCollector6(collector))
   }
}
