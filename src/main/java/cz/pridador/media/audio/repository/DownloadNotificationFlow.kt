/*
 * Presents the download item list flow as a notification flow with one notification per emitted
 * list, and DownloadNotificationCollector does the counting.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.media.audio.model.DownloadNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Generates download notification flow.
 */
class DownloadNotificationFlow(
    private val upstream: Flow<List<Download>>,
    private val downloadWithInfo: DownloadWithAdditionalInfo?,
): Flow<DownloadNotification> {
    /**
     * Every collect call collects upstream again with a fresh collector, carrying the same
     * downloadWithInfo each time.
     */
    override suspend fun collect(collector: FlowCollector<DownloadNotification>) {
        upstream.collect(
            DownloadNotificationCollector(
                downloadedFlowCollector = collector,
                downloadWithInfo = downloadWithInfo,
            )
        )
    }
}
