/*
 * Turns each upstream intent-and-state pair into a LoadAudiobooksParams request built from the
 * state's first selected filter, with true as the second argument. Collecting this flow collects
 * upstream through a fresh SelectedFilterCollector that wraps the caller's collector. One upstream
 * pair yields at most one request.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.library.LoadAudiobooksUseCase.LoadAudiobooksParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedFilterFlow(
    private val upstream: Flow<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>
) : Flow<LoadAudiobooksParams> {

    override suspend fun collect(collector: FlowCollector<LoadAudiobooksParams>) {

        upstream.collect(
            SelectedFilterCollector(
                downstream = collector
            )
        )
    }

    class SelectedFilterCollector(
        private val downstream: FlowCollector<LoadAudiobooksParams>
    ) : FlowCollector<Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>>{

        override suspend fun emit(value: Pair<AudiobookLibraryIntent, AudiobookLibraryViewState>) {
            // The intent half of the pair is ignored. Only the first selected filter counts, so
            // with no selection nothing is emitted.
            val state = value.second
            // If several filters are selected, only the earliest in list order is used. An empty
            // filter list also emits nothing.
            state.filters.firstOrNull { it.selected }?.let { downstream.emit(LoadAudiobooksParams(it, true)) }
        }
    }

}
