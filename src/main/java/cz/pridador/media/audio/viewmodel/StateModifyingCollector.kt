/*
 * Converts each upstream element into a view-model state modifier that applies
 * SetAudiobookIdStateModifier.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class StateModifyingCollector<T>(
    private val collector: FlowCollector<StateModifier<AudiobookDetailViewState>>,
    private val viewModel: AudiobookDetailViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast requires Int elements; any other value throws ClassCastException.
        val audiobookId = value as Int
        collector.emit(viewModel.stateModifier { SetAudiobookIdStateModifier(audiobookId)(this) })
    }
}
