/*
 * Maps each upstream value, whatever it holds, to one state modifier that the view model builds
 * from NavigateBackStateModifier.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class GoBackStateCollector<T> (private val collector: FlowCollector<StateModifier<AudiobookDetailViewState>>, private val viewModel: AudiobookDetailViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The incoming value itself is ignored, so one modifier goes out per upstream emission.
        collector.emit(viewModel.stateModifier(modifier = NavigateBackStateModifier))
    }
}
