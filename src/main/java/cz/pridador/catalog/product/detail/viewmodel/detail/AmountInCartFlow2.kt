/*
 * Turns each decrease-accessory click paired with view state into the clicked product's cart
 * amount, one amount per upstream item. The flow is cold: every collect call subscribes to the
 * upstream flow afresh through a wrapping collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountInCartFlow2(
    private val originalFlow: Flow<Pair<ProductDetailAction.OnDecreaseAccessoryClicked, ProductDetailViewState>>
) : Flow<AmountInCart> {
    override suspend fun collect(collector: FlowCollector<AmountInCart>) {
        originalFlow.collect(AmountInCartCollector(collector))
    }

    private class AmountInCartCollector(
        private val originalCollector: FlowCollector<AmountInCart>
    ) : FlowCollector<Pair<ProductDetailAction.OnDecreaseAccessoryClicked, ProductDetailViewState>> {
        override suspend fun emit(
            value: Pair<ProductDetailAction.OnDecreaseAccessoryClicked, ProductDetailViewState>
        ) {
            // Only the action is destructured, so the paired view state is never read.
            val (action) = value
            originalCollector.emit(action.productListProduct.amountInCart)
        }
    }
}
