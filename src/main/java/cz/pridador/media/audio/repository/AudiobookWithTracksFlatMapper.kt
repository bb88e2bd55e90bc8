/*
 * Forwards every audiobook from the repository's database flow for the given id to this collector,
 * suspending until that flow completes.
 */
package cz.pridador.media.audio.repository

import cz.pridador.media.api.audio.api.model.data.Audiobook
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Audiobook>.AudiobookWithTracksFlatMapper(
    repository: AudiobookMergeRepository,
    id: Int
) = emitAll(repository.getAudiobookFromDB(id))
