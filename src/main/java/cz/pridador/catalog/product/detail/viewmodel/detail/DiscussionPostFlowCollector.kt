/*
 * Turns each ProductDetail it receives into one state change for the product detail screen and
 * passes it on. DiscussionPostStateFlow creates a new collector on every collect, so emissions
 * keep their source order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import discussion.DiscussionNavigator
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that transforms ProductDetail into DiscussionPostStateModifier.
 */
class DiscussionPostFlowCollector(
    private val downstream: FlowCollector<cz.pridador.base.utils.mvi.StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel,
    private val navigator: DiscussionNavigator
) : FlowCollector<ProductDetail> {

    /**
     * Suspends until the downstream collector has taken the wrapped modifier.
     */
    override suspend fun emit(value: ProductDetail) {
        downstream.emit(
            viewModel.stateModifier(
                DiscussionPostStateModifier(navigator, value)
            )
        )
    }
}
