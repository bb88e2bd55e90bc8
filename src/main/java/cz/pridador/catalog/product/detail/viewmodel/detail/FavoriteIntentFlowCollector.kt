/*
 * Sits between FavoriteIntentFlow's source and its consumer.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters ContentLoadedEvent actions.
 */
class FavoriteIntentFlowCollector(
    private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>
) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Only the action is checked and the paired state is not inspected. Pairs that do not
        // match are dropped silently.
        if (value.first is ProductDetailAction.ContentLoadedEvent) {
            downstream.emit(value)
        }
    }
}
