/*
 * Wraps a downstream collector so that each emitted list of audiobooks is paired with the
 * downloads whose parentId matches each audiobook's id.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.media.api.audio.api.model.data.Audiobook
import cz.pridador.media.api.audio.api.model.data.AudiobookWithDownloads
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadMapCollector(private val collector: FlowCollector<List<AudiobookWithDownloads>>,
                           private val downloads: List<DownloadWithAdditionalInfo>): FlowCollector<List<Audiobook>> {
    override suspend fun emit(value: List<Audiobook>) {
        // For parents A, A and B and audiobooks [A, C], A gets two downloads and C gets an empty
        // list; the downloads are mapped again for every audiobook.
        val audiobookWithDownload = value.map { info ->
            AudiobookWithDownloads(info, downloads.map { it.download }.filter { it.parentId == info.id })
        }
        collector.emit(audiobookWithDownload)
    }
}
