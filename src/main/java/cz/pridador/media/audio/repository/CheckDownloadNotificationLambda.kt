/*
 * Turns one download entry into a stream of download notifications for its parent audiobook,
 * counting that parent's audiobook download items.
 */
package cz.pridador.media.audio.repository

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.media.audio.model.DownloadNotification
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CheckDownloadNotificationLambda(
    private val repository: AudiobookMergeRepository
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<DownloadNotification?>,
        thirdValue: DownloadWithAdditionalInfo?,
    ) {
        // A null thirdValue is passed on as a null parentId and a null downloadItem, and the
        // provider decides what a null parent returns.
        flowCollector.emitAll(
            DownloadNotificationFlow(
                upstream = repository.downloaderProvider.getDownloadItemsForCount(
                    parentId = thirdValue?.download?.parentId,
                    category = Category.AUDIOBOOK,
                ),
                downloadWithInfo = thirdValue
            )
        )
    }

}
