/*
 * Pairs an audiobook with its downloads as a serializable value that callers can read through
 * AudiobookEntity.
 */
package cz.pridador.media.api.audio.api.model.data

import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import kotlinx.serialization.Serializable

@Serializable

data class AudiobookWithDownloads(

    override val audiobook: Audiobook,
    val downloads: List<Download>,
) : AudiobookEntity {
    companion object {
        /**
         * Keeps only the Download from each entry and drops the extra info. The order of the input
         * list is kept.
         */
        fun fromDownloadWithAdditionalInfo(audiobook: Audiobook, downloads: List<DownloadWithAdditionalInfo>) =
            AudiobookWithDownloads(audiobook, downloads.map { it.download })
    }
}
