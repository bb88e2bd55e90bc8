/*
 * Maps a flow of strings to a flow of detail-state modifiers by routing every source value through
 * a NavWebViewStateCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavWebViewStateFlow(
        private val source: Flow<String>,
        private val viewModel: ProductDetailViewModel
) : Flow<StateModifier<ProductDetailViewState>> {

    /**
     * Each collect call subscribes to the source again with a new wrapper.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        source.collect(NavWebViewStateCollector(
                collector = collector,
                viewModel = viewModel
        ))
    }
}
