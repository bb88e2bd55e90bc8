/*
 * Builds load parameters from the currently selected filter in each pair's state, with loading
 * shown, ignoring the intent.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobooksUseCase
import kotlinx.coroutines.flow.FlowCollector

class SelectedFilterCollector<T>(private val downstream: FlowCollector<LoadAudiobooksUseCase.LoadAudiobooksParams>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (_, state) = value as Pair<AudiobookDetailIntent, AudiobookLibraryViewState>
        // Throws NoSuchElementException when no filter is selected; if several are selected, the
        // first in list order is used.
        val selectedFilter = state.filters.first { it.selected }
        downstream.emit(
            LoadAudiobooksUseCase.LoadAudiobooksParams(
                filter = selectedFilter,
                showLoading = true
            )
        )
    }
}
