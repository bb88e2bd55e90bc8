/*
 * Lazily maps an upstream flow of action-and-state pairs to the product detail held by each state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ProcessedProductFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<ProductDetail> {
   override suspend fun collect(collector: FlowCollector<ProductDetail>) {
      // Pairs whose content state has no data or no product emit nothing, and the action half is
      // ignored.
      this.upstream.collect(ProcessedProductCollector(collector))
   }
}
