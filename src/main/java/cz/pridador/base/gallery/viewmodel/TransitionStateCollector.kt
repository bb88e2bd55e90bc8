/*
 * For each ViewInitialized action, wraps a TransitionStateModifier in viewModel.stateModifier and
 * emits the result downstream. This gives one modifier per action, in arrival order.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class TransitionStateCollector(
    private val collector: FlowCollector<StateModifier<GalleryViewState>>,
    private val viewModel: GalleryViewModel
) : FlowCollector<GalleryAction.ViewInitialized> {

    override suspend fun emit(value: GalleryAction.ViewInitialized) {
        viewModel.stateModifier(stateModifier = TransitionStateModifier(value)).also {
            collector.emit(it)
        }
    }
}
