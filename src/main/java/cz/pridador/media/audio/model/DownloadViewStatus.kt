/*
 * Models the download state shown for an item as a closed set of cases.
 */
package cz.pridador.media.audio.model

sealed class DownloadViewStatus {
    object Pending : DownloadViewStatus()
    object Downloaded : DownloadViewStatus()
    object NotDownloaded : DownloadViewStatus()
    /**
     * Only this case carries data; a when over all four cases needs no else branch.
     */
    data class Downloading(val progress: Float) : DownloadViewStatus()
}
