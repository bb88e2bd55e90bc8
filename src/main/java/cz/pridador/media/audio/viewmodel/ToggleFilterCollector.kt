/*
 * Turns a filter-click intent into load parameters for that filter marked selected, with loading
 * not shown.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobooksUseCase
import kotlinx.coroutines.flow.FlowCollector

class ToggleFilterCollector<T>(private val downstream: FlowCollector<LoadAudiobooksUseCase.LoadAudiobooksParams>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (intent, _) = value as Pair<AudiobookDetailIntent, AudiobookLibraryViewState>
        // The cast fails for any intent but OnFilterClicked.
        val clickedFilter = (intent as AudiobookDetailIntent.OnFilterClicked).filter
        // Each branch copies with selected = true; the when has no else, so a new Filter subtype
        // needs its own branch.
        val filter = when (clickedFilter) {
            is Filter.All -> clickedFilter.copy(selected = true)
            is Filter.OnlyDownloaded -> clickedFilter.copy(selected = true)
        }
        downstream.emit(LoadAudiobooksUseCase.LoadAudiobooksParams(filter = filter, showLoading = false))
    }
}
