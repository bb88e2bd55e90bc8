/*
 * Maps every incoming intent/state pair to load parameters for the selected filter with loading
 * shown, ignoring the intent.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobooksUseCase
import kotlinx.coroutines.flow.FlowCollector

class AltSelectedFilterCollector<T>(private val downstream: FlowCollector<LoadAudiobooksUseCase.LoadAudiobooksParams>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (_, state) = value as Pair<AudiobookDetailIntent, AudiobookLibraryViewState>
        // first throws NoSuchElementException if no filter is selected; with several selected, the
        // earliest in list order wins.
        val selectedFilter = state.filters.first { f -> f.selected }
        downstream.emit(LoadAudiobooksUseCase.LoadAudiobooksParams(filter = selectedFilter, showLoading = true))
    }
}
