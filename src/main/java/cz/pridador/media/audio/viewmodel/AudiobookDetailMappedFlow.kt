/*
 * Adapts an untyped upstream flow into a flow of delete-track keys by wrapping each downstream
 * collector in ErrorTrackCollector before collecting the upstream.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.DeleteDownloadedTrackUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudiobookDetailMappedFlow(private val upstream: Flow<Any?>) : Flow<DeleteDownloadedTrackUseCase.DeleteTrackKey> {
    override suspend fun collect(collector: FlowCollector<DeleteDownloadedTrackUseCase.DeleteTrackKey>) {
        // Each collect call restarts the upstream with a fresh wrapper.
        upstream.collect(ErrorTrackCollector(collector))
    }
}
