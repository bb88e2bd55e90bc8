/*
 * Lazily turns an upstream pair flow into a flow of saved preview positions, skipping null ones.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ProcessedPositionFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Int> {
   override suspend fun collect(collector: FlowCollector<Int>) {
      this.upstream.collect(ProcessedPositionCollector(collector))
   }
}
