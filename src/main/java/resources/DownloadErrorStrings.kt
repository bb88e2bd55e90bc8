/*
 * Maps each downloader error status to a string id. These are vals, not const, so Java reads them
 * through getters on INSTANCE.
 */
package resources

import cz.pridador.media.R

/**
 * Messages for the downloader's error statuses.
 */
object DownloadErrorStrings {
    val OTHER = R.string.partk_download_error_other
    val NO_FREE_SPACE = R.string.partk_download_error_no_free_space
    val WIFI_ONLY = R.string.partk_download_error_wifi_only
    val CONNECTION = R.string.partk_download_error_connection
    val NOT_PERMITTED = R.string.partk_download_error_not_permitted
}
