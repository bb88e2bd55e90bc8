/*
 * Turns each emitted value, whatever it is, into a close-screen state modifier and hands it to the
 * wrapped collector.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class CloseScreenEmitter(
    collector: FlowCollector<StateModifier<GalleryViewState>>,
    private val viewModel: GalleryViewModel
) : FlowCollector<Any?> by FlowCollector<Any?>({
    val modifier = viewModel.stateModifier { state -> CloseScreenReducer(state) }
    collector.emit(modifier)
})
