/*
 * Builds a live view of one audiobook with its tracks. It watches the track query for audiobookId,
 * and for every new track list it switches to a flow that combines the audiobook's download items
 * with those tracks and the given audiobook.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.media.api.audio.api.model.data.Audiobook as AudiobookData
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.toFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Audiobook from database flat map.
 */
class AudiobookFromDbFlatMapLambda(
    private val repository: AudiobookMergeRepository,
    private val audiobookId: Int
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<AudiobookData?>,
        other: AudiobookData?,
    ) {
        // transformLatest cancels the inner flow built for the previous track list as soon as the
        // query emits again, so only the newest list drives output.
        val tmpFlow = repository.audiobookDatabase.trackQueries
            .selectAudiobookTracks(audiobookId)
            .toFlow()
            .mapToList()
            .transformLatest { tracks ->
                emitAll((
                        AudiobookWithTracksFlow(
                            repository.downloaderProvider.getDownloadItemsByParentIdAndCategory(
                                parentId = audiobookId,
                                category = Category.AUDIOBOOK
                            ),
                            tracks = tracks,
                            audiobook = other
                        )
                        ))
            }

        flowCollector.emitAll(tmpFlow)
    }

}
