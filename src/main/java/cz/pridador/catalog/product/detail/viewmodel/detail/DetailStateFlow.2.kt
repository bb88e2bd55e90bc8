package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted product detail to a state modifier for the e-book preview.
class DetailStateFlow(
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
