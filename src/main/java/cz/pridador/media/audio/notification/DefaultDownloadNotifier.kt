/*
 * Turns a download state snapshot into one system notification with a fixed id, which is either
 * updated in place or cancelled. The notification is titled "parent - child", and the status then
 * decides its content. Pending, invalid-URL and repeating items show an indeterminate bar,
 * downloading items show a percentage and queue position, and downloaded items show a finished
 * text. Any other status, or a missing one, cancels the notification. Tapping it sends a
 * PendingIntent carrying the parent id.
 */
package cz.pridador.media.audio.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.action2.toData
import app.storage.AppInfoProvider
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.api.notification.api.model.data.Notification
import cz.pridador.base.api.notification.api.model.data.NotificationResource
import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.media.audio.R
import cz.pridador.media.audio.model.DownloadNotification

internal class DefaultDownloadNotifier(
    private val applicationContext: Context,
    private val appProvider: AppInfoProvider,
    private val notificationProvider: NotificationController,
) : DownloadNotifier {

    override fun notifyDownload(downloadNotification: DownloadNotification) {
        // If parentName is "Book" and childName is "Part 2", the title is "Book - Part 2". With no
        // item or additional info, the title becomes empty.
        val parentChildName = downloadNotification.downloadItem?.additionalInfo?.run {
            "$parentName - $childName"
        }

        val notification = Notification(
            parentChildName.orEmpty(),
            null,
            null,
            AppAction("", null, null).toData(),
            DownloadNotificationChannel.id,
            null,
            null,
            null
        )

        notificationProvider.setSoundEnabled(true)

        downloadNotification.downloadItem?.download?.let { download ->
            download.status?.let { status ->
                if (status !in listOf(
                        DownloadStatus.PENDING,
                        DownloadStatus.INVALID_URL,
                        DownloadStatus.REPEATING,
                        DownloadStatus.DOWNLOADING,
                        DownloadStatus.DOWNLOADED
                    )
                ) {
                    cancelNotification()
                    return
                }
                notificationProvider.notify(
                    id = NOTIFICATION_ID_DOWNLOADING,
                    resource = NotificationResource(notification)
                ) { builder -> builder.apply {
                    setContentIntent(getPendingIntent(parentId = download.parentId))
                    when (status) {
                        DownloadStatus.PENDING,
                        DownloadStatus.INVALID_URL,
                        DownloadStatus.REPEATING -> setProgress(0, 0, true)

                        DownloadStatus.DOWNLOADING -> {
                            // For example, 40 percent with a queue size of 2 and 5 pending items
                            // gives "40% (3/5)". The first number is downloadQueueSize plus one.
                            setContentText("${download.progressPercent}% (${downloadNotification.downloadQueueSize + 1}/${downloadNotification.pendingItemsCount})")
                            // At 0 percent the bar is indeterminate; otherwise it fills to
                            // progressPercent out of 100.
                            setProgress(100, download.progressPercent, download.progressPercent == 0)
                        }

                        DownloadStatus.DOWNLOADED -> setContentText(
                            AndroidStringResource.fromInt(R.string.download_finished).resolve(applicationContext)
                        )

                        else -> cancelNotification()
                    }
                } }
            }
        } ?: cancelNotification()
    }

    private fun cancelNotification() {
        notificationProvider.cancel(NOTIFICATION_ID_DOWNLOADING)
    }

    private fun getPendingIntent(parentId: Int): PendingIntent {
        val intent = Intent(appProvider.getActionWithPackage(".intent.action.OPEN_AUDIOBOOK_DETAIL"))
            .putExtra("AudiobookDetailParams", parentId)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extra
        // with the latest parent id.
        return PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {

        private const val NOTIFICATION_ID_DOWNLOADING = 666241
    }
}
