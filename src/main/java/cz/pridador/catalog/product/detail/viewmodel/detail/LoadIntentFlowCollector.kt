/*
 * Forwards an action–state pair only when its action is OnBuyClicked. Any other action is dropped
 * with no downstream call.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class LoadIntentFlowCollector(
    private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>
) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // filter
        if (value.first is ProductDetailAction.OnBuyClicked) {
            // Waits for the consumer before returning to the source.
            downstream.emit(value)
        }
    }
}
