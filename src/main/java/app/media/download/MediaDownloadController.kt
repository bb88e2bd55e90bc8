/*
 * Sends download management requests to a service. Each method gets the router's intent for a
 * downloader action, adds extras and starts it from the activity.
 */
package app.media.download

import androidx.fragment.app.FragmentActivity

import app.download2.ContentType
import callbacks.IntentProvider

class MediaDownloadController(
    val activity: FragmentActivity,
    val mediaDownloadNavigationRouter: IntentProvider,
) {
    /**
     * Cancelling always sends the ebook category id, whatever the item is. parentId may be null
     * and is passed through as is.
     */
    fun cancelDownload(intId: String, parentId: String?) {
        activity.startService(
            mediaDownloadNavigationRouter.getIntentForAction("cz.pridador.reader.downloader.action.CANCEL")
                .putExtra("intId", intId)
                .putExtra("parent_id", parentId)
                .putExtra("category_id", ContentType.EBOOK.id)
        )
    }

    fun deleteDownload(intId: String) {
        activity.startService(mediaDownloadNavigationRouter.getIntentForAction("cz.pridador.reader.downloader.action.DELETE").putExtra("intId", intId))
    }

    /**
     * Uses the same DELETE action as deleteDownload, but sets only parent_id instead of intId, so
     * the service gets a parent rather than a single item.
     */
    fun deleteDownloadBulk(parentId: String) {
        activity.startService(mediaDownloadNavigationRouter.getIntentForAction("cz.pridador.reader.downloader.action.DELETE").putExtra("parent_id", parentId))
    }
}
