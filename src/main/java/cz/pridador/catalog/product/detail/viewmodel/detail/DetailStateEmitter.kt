/*
 * Adapts loaded product details into view-state updates. Each ProductDetail it receives becomes a
 * ReviewStateModifier together with the router, which the view model turns into a state modifier
 * and passes downstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector
import reviews.navigation.ReviewNavigationRouter

class DetailStateEmitter(
    private val downstream: FlowCollector<StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel,
    private val router: ReviewNavigationRouter,
) : FlowCollector<ProductDetail> {

    /**
     * Suspends until the downstream collector accepts the modifier, so the next detail is not
     * handled before then.
     */
    override suspend fun emit(value: ProductDetail) {
        // The first argument of stateModifier keeps its default value.
        downstream.emit(viewModel.stateModifier(stateModifier = ReviewStateModifier(router, value)))
    }
}
