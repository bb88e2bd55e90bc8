/*
 * Wraps a flow of intent/state pairs so that collecting it runs the source through
 * AltSelectedFilterCollector, giving one load-parameters value per pair.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobooksUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AltSelectedFilterFlow(private val source: Flow<Pair<AudiobookDetailIntent, AudiobookLibraryViewState>>) : Flow<LoadAudiobooksUseCase.LoadAudiobooksParams> {
    override suspend fun collect(collector: FlowCollector<LoadAudiobooksUseCase.LoadAudiobooksParams>) {
        source.collect(AltSelectedFilterCollector(collector))
    }
}
