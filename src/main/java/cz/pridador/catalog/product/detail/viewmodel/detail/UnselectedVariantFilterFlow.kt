/*
 * Keeps only variant clicks whose clicked variant is not already selected, and forwards each such
 * pair with its view state unchanged. Every collect call subscribes to the upstream flow afresh
 * through a wrapping collector that filters item by item and keeps upstream order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnselectedVariantFilterFlow(
    private val originalFlow: Flow<Pair<ProductDetailAction.OnProductVariantClicked, ProductDetailViewState>>
) : Flow<Pair<ProductDetailAction.OnProductVariantClicked, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction.OnProductVariantClicked, ProductDetailViewState>>) {
        originalFlow.collect(UnselectedVariantFilterCollector(collector))
    }

    private class UnselectedVariantFilterCollector(
        private val originalCollector: FlowCollector<Pair<ProductDetailAction.OnProductVariantClicked, ProductDetailViewState>>
    ) : FlowCollector<Pair<ProductDetailAction.OnProductVariantClicked, ProductDetailViewState>> {
        override suspend fun emit(
            value: Pair<ProductDetailAction.OnProductVariantClicked, ProductDetailViewState>
        ) {
            val (action) = value
            // Clicks on a variant already marked selected are dropped, so downstream handles only
            // clicks on unselected variants.
            if (action.variant.isSelected.not()) {
              originalCollector.emit(value)
            }
        }
    }
}
