/*
 * Builds the library stream for one audiobook list. Each audiobook's progress follows its own
 * track-progress query, and these per-book flows are combined into a list. That list is then
 * combined with the downloads for the same ids, paired by AudiobookDownloadsCombiner, and emitted
 * into the given collector.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.AudiobookWithDownloads
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LibraryAudiobooksFlatMap(private val repository: AudiobookMergeRepository) {
    suspend operator fun invoke(
        collector: FlowCollector<List<AudiobookWithDownloads>>,
        audiobooks: List<Audiobook>,
    ) {
        val audiobookIds = audiobooks.map { it.id }
        val progressCombined = audiobooks.map { audiobook ->
            AudiobookProgressFlow(
                repository.audiobookDatabase.trackQueries
                    .selectAudiobookTracksProgress(audiobook.id)
                    .asFlow()
                    .mapToList(),
                audiobook
            )
        }
        // Combining with AudiobookListPassThrough produces the updated audiobooks as a single
        // list.
        val progressCompleted = progressCombined.combineLatest(AudiobookListPassThrough())

        // emitAll suspends while the combined flow is collected, so this call keeps emitting for
        // as long as that flow runs.
        collector.emitAll(
            progressCompleted.combineLatest(
                repository.downloaderProvider.getDownloadItemsForList(audiobookIds, Category.AUDIOBOOK),
                AudiobookDownloadsCombiner()
            )
        )
    }
}
