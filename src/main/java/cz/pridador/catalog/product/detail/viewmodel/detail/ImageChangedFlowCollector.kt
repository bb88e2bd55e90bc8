/*
 * Emits one state modifier per received index, built by the view model's stateModifier helper
 * around a GalleryIndexStateModifier for that index.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import kotlinx.coroutines.flow.FlowCollector

class ImageChangedFlowCollector(private val collector: FlowCollector<StateModifier<ProductDetailViewState>>,
                                private val viewModel: ProductDetailViewModel) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        collector.emit(viewModel.stateModifier(stateModifier = GalleryIndexStateModifier(value)))
    }
}
