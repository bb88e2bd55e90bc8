/*
 * Used by RefreshIntentFlow as the filter for each collection, placed between its source and its
 * consumer.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters RefreshIntent actions.
 */
class RefreshIntentFlowCollector(
    private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>
) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Type check on the action only; the state half of the pair is forwarded as it is.
        if (value.first is ProductDetailAction.RefreshIntent) {
            downstream.emit(value)
        }
    }
}
