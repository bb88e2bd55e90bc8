package app.reader.sync

import android.content.Context
import callbacks.IntentProvider
import cz.pridador.media.common.data.MediaDataLoader
import cz.pridador.reader.model.Contract
import cz.pridador.reader.model.ReaderContractDownload

/**
 * The reader's counterpart of the music data cleanup: deletes the e-books, magazines, issues and
 * magazine attachments from the reader content provider, clears the download list and cancels
 * running reader downloads, in that order.
 */
object UserDataCleaner {

    @JvmStatic
    fun clearUserData(context: Context, connector: IntentProvider) {
        val cr = MediaDataLoader.getContentResolver(context)
        cr.delete(Contract.Books.CONTENT_URI, null, null)
        cr.delete(Contract.Magazines.CONTENT_URI, null, null)
        cr.delete(Contract.Issues.CONTENT_URI, null, null)
        cr.delete(Contract.MagazineAttachments.CONTENT_URI, null, null)
        MediaDataLoader.clearDownloadList(cr, ReaderContractDownload.Downloads.CONTENT_URI)
        MediaDataLoader.cancelDownloading(context, connector, "cz.pridador.reader.downloader.action.CANCEL")
    }
}
