/*
 * Forwards a pair only when its action is OnFavouriteProductClicked and drops any other pair.
 * Matches reach downstream unchanged and in source order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class ShareIntentFlowCollector(
    private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>
) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        if (value.first is ProductDetailAction.OnFavouriteProductClicked) {
            downstream.emit(value)
        }
    }
}
