/*
 * Passes through only action-and-state pairs whose action is OnVariantPicked and drops all others,
 * keeping upstream order. Every collect call subscribes to the upstream flow afresh, and the
 * wrapping collector decides for each item whether to forward it.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CartIntentFilterFlow(
    private val originalFlow: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        originalFlow.collect(CartIntentFilterCollector(collector))
    }

    private class CartIntentFilterCollector(
        private val originalCollector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>
    ) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
        override suspend fun emit(
            value: Pair<ProductDetailAction, ProductDetailViewState>
        ) {
            // The is check also admits subtypes of OnVariantPicked, and the pair is forwarded
            // unchanged.
            if (value.first is ProductDetailAction.OnVariantPicked) {
                originalCollector.emit(value)
            }
        }
    }
}
