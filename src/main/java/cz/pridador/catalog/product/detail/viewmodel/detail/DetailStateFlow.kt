package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import reviews.navigation.ReviewNavigationRouter

/**
 * Maps every loaded product detail to a state modifier for the write-review navigation.
 */
class DetailStateFlow(
    private val upstream: Flow<ProductDetail>,
    private val viewModel: ProductDetailViewModel,
    private val router: ReviewNavigationRouter,
) : Flow<StateModifier<ProductDetailViewState>> {

    /**
     * Each collection wraps the collector in a new emitter, so upstream runs once per collector
     * and no state is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        upstream.collect(DetailStateEmitter(collector, viewModel, router))
    }
}

// Maps each emitted product detail to a state modifier for the e-book preview.
class DetailStateFlow2(
    private val source: Flow<Any?>,
    private val viewModel: ProductDetailViewModel
) : Flow<StateModifier<ProductDetailViewState>> {

    /**
     * Each collect call starts a fresh collection of source. Every value must be a ProductDetail.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        source.collect(DetailStateCollector<Any?>(collector, viewModel))
    }
}
