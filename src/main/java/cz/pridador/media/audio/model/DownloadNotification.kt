/*
 * Immutable value pairing an optional download item with two queue counts.
 */
package cz.pridador.media.audio.model

import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo

data class DownloadNotification(
    val downloadItem: DownloadWithAdditionalInfo?,
    val downloadQueueSize: Int,
    val pendingItemsCount: Int,
)
