/*
 * Single-method contract for reporting download state, implemented by DefaultDownloadNotifier.
 */
package cz.pridador.media.audio.notification

import cz.pridador.media.audio.model.DownloadNotification

interface DownloadNotifier {
    fun notifyDownload(downloadNotification: DownloadNotification)
}
