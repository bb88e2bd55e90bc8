package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lazy wrapper: collecting it collects the upstream once through a new OnDelayedPaymentClicked
 * filter.
 */
public class ProcessedIntentFilterFlow8(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
      this.upstream.collect(ProcessedIntentFilterCollector8(collector))
   }
}
