/*
 * Maps a stream of image indexes to state modifiers: each index goes through
 * ImageChangedFlowCollector, which builds a modifier from the view model for it.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImageChangedFlow(private val upstream: Flow<Int>,
                       private val viewModel: ProductDetailViewModel) : Flow<StateModifier<ProductDetailViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        upstream.collect(ImageChangedFlowCollector(collector, viewModel))
    }
}
