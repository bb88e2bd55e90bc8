/*
 * Maps action-and-state pairs to add-to-cart actions, emitting one WithProduct action for each
 * incoming pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.cart.content.repository.usecase.AddProductToCartUseCase
import kotlinx.coroutines.flow.FlowCollector

// Turns a buy click into an add-to-cart action for the clicked product.
public class ProcessedIntentToUseCaseCollector9(private val collector: FlowCollector<AddProductToCartUseCase.AddProductAction.WithProduct>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
   override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
      // The cast requires that upstream pairs hold only OnBuyProductClicked, and any other action
      // throws ClassCastException here. The state half is ignored.
      val product = (value.first as ProductDetailAction.OnBuyProductClicked).product
      this.collector.emit(AddProductToCartUseCase.AddProductAction.WithProduct(product))
   }
}
