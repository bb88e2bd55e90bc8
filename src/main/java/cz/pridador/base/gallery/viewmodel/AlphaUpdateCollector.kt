/*
 * Converts each emitted value to a Float and wraps it in an InvertedAlphaModifier passed through
 * viewModel.stateModifier. It then emits the result downstream. A value that is not a Number
 * throws ClassCastException.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class AlphaUpdateCollector<T>(
        private val collector: FlowCollector<StateModifier<GalleryViewState>>,
        private val viewModel: GalleryViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel.stateModifier(stateModifier = InvertedAlphaModifier((value as Number).toFloat())).also {
            collector.emit(it)
        }
    }
}
