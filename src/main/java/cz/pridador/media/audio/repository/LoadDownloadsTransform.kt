/*
 * Loads the parent audiobooks of the given downloads from the database and sends them, joined with
 * their downloads, into the given collector.
 */
package cz.pridador.media.audio.repository

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.media.api.audio.api.model.data.AudiobookWithDownloads
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LoadDownloadsTransform(private val repository: AudiobookMergeRepository) {
    suspend operator fun invoke(stream: FlowCollector<List<AudiobookWithDownloads>>, downloads: List<DownloadWithAdditionalInfo>) {
        // SQLDelight's asFlow emits again whenever the queried tables change, so the joined lists
        // are rebuilt on each database change.
        val parentAudiobook = repository.audiobookDatabase.audiobookQueries
            .selectAllByIds(downloads.map { it.download.parentId }).asFlow().mapToList().mapAudiobook()
        val downloadedAudiobook = DownloadedAudiobooksFlow(parentAudiobook, downloads)
        // Suspends for as long as the query flow runs, and forwards each joined list to stream.
        stream.emitAll(downloadedAudiobook)
    }
}
