/*
 * Passes through only action-and-state pairs whose action is OnViewInitialized and drops all
 * others, keeping upstream order. Every collect call subscribes to the upstream flow afresh, and
 * the wrapping collector decides for each item whether to forward it.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteIntentFilterFlow(
    private val originalFlow: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        originalFlow.collect(FavoriteIntentFilterCollector(collector))
    }

    private class FavoriteIntentFilterCollector(
        private val originalCollector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>
    ) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
        override suspend fun emit(
            value: Pair<ProductDetailAction, ProductDetailViewState>
        ) {
            // The is check also admits subtypes of OnViewInitialized, and the pair is forwarded
            // unchanged.
            if (value.first is ProductDetailAction.OnViewInitialized) {
                originalCollector.emit(value)
            }
        }
    }
}
