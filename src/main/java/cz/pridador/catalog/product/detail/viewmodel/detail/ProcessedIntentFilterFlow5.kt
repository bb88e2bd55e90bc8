/*
 * Lazily applies the IntentOne filter to an upstream pair flow, and nothing runs until it is
 * collected.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ProcessedIntentFilterFlow5(private val receiver: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
      // Each collection collects the upstream once through a fresh filtering collector wrapped
      // around the caller's collector.
      this.receiver.collect(ProcessedIntentFilterCollector5(collector))
   }
}
