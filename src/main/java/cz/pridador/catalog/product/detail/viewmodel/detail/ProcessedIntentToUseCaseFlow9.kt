/*
 * Lazily converts an upstream flow of action-and-state pairs into add-to-cart actions, one for
 * each pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.cart.content.repository.usecase.AddProductToCartUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ProcessedIntentToUseCaseFlow9(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<AddProductToCartUseCase.AddProductAction.WithProduct> {
   override suspend fun collect(collector: FlowCollector<AddProductToCartUseCase.AddProductAction.WithProduct>) {
      // Each collection re-collects the upstream through a new converting collector, so the
      // upstream must deliver only buy-click pairs or the cast there throws.
      this.upstream.collect(ProcessedIntentToUseCaseCollector9(collector))
   }
}
