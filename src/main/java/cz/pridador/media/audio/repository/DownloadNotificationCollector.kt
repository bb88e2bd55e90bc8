/*
 * Receives each list of download items and emits one notification that pairs the fixed download
 * entry with counts taken from that list.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.base.api.downloader.api.model.util.isDownloaded
import cz.pridador.media.audio.model.DownloadNotification
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a download notification with the count of downloaded and all items.
 */
class DownloadNotificationCollector(
    private val downloadedFlowCollector: FlowCollector<DownloadNotification>,
    private val downloadWithInfo: DownloadWithAdditionalInfo?,
): FlowCollector<List<Download>> {
    override suspend fun emit(value: List<Download>) {
        downloadedFlowCollector.emit(
            DownloadNotification(
                downloadItem = downloadWithInfo,
                downloadQueueSize = value.filter {
                    // downloadQueueSize counts the items whose status isDownloaded and
                    // pendingItemsCount counts all items, so five items with two downloaded give 2
                    // and 5, and an empty list gives 0 and 0.
                    it.status.isDownloaded()
                }.count(),
                pendingItemsCount = value.count()
            )
        )
    }

}
