/*
 * Maps each upstream action/state pair to the amountInCart of the product in a decrease click,
 * ignoring the state; each collect starts a new collection of upstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class AmountInCartMappingFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<AmountInCart> {
  public override suspend fun collect(collector: FlowCollector<AmountInCart>) {
    upstream.collect(
        object : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
          public override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
            val (action, _) = value
            // Any action other than OnDecreaseProductClicked makes this cast throw
            // ClassCastException, which ends the collection.
            collector.emit((action as ProductDetailAction.OnDecreaseProductClicked).product.amountInCart)
          }
        }
    )
  }
}
