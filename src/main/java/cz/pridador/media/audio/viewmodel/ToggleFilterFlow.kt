/*
 * Flow that maps each intent/state pair from the source to load parameters for the clicked filter,
 * by collecting through ToggleFilterCollector.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobooksUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleFilterFlow(private val source: Flow<Pair<AudiobookDetailIntent, AudiobookLibraryViewState>>) : Flow<LoadAudiobooksUseCase.LoadAudiobooksParams> {
    override suspend fun collect(collector: FlowCollector<LoadAudiobooksUseCase.LoadAudiobooksParams>) {
        source.collect(ToggleFilterCollector(collector))
    }
}
