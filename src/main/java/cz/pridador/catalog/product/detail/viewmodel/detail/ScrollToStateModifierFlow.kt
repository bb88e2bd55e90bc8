/*
 * Turns each scroll type from the upstream flow into a state modifier that sets the view state's
 * scrollTo event. The view model's stateModifier helper builds each modifier.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollToStateModifierFlow<T>(
    private val upstream: Flow<T>,
    private val viewModel: ProductDetailViewModel,
) : Flow<StateModifier<ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        // The same view model is passed to each new collector.
        val scrollToStateModifierFlowCollector =
            ScrollToStateModifierFlowCollector<T>(
                downstream = collector,
                viewModel = viewModel,
            )
        upstream.collect(scrollToStateModifierFlowCollector)
    }
}
