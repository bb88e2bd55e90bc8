/*
 * Sorts download statuses into groups (downloading, error, pending, cancellable, downloaded) and
 * applies those checks to single downloads and to lists compared against an expected track count.
 * The list checks are built on the status checks, so changing which statuses belong to a group
 * changes every list result that uses it.
 */
package cz.pridador.base.api.downloader.api.model.util

import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadStatus

fun DownloadStatus.isDownloading(): Boolean {
    return this == DownloadStatus.DOWNLOADING
}

fun DownloadStatus.isError(): Boolean {
    return this == DownloadStatus.ERROR_OTHER
            || this == DownloadStatus.ERROR_NO_FREE_SPACE
            || this == DownloadStatus.ERROR_ON_WIFI_ONLY
            || this == DownloadStatus.ERROR_NOT_PERMITTED
            || this == DownloadStatus.ERROR_CONNECTION
            || this == DownloadStatus.ERROR_WRONG_REDIRECT
}

fun DownloadStatus.isForCancel(): Boolean {
    // Cancellable covers active downloading plus every pending state, so INVALID_URL and REPEATING
    // also count as cancellable.
    return this == DownloadStatus.DOWNLOADING || this.isPending()
}

fun Download.isForDelete(): Boolean {
    return this.status == DownloadStatus.DOWNLOADED
}

fun DownloadStatus.isNotDownloaded(): Boolean {
    return this.isError() || this == DownloadStatus.CANCELED
}

fun DownloadStatus.isDownloaded(): Boolean {
    return this == DownloadStatus.DOWNLOADED
}

fun DownloadStatus.isPending(): Boolean {
    return this == DownloadStatus.PENDING || this == DownloadStatus.INVALID_URL || this == DownloadStatus.REPEATING
}

fun Download.isDownloading(): Boolean {
    // Broader than the status check of the same name, because a pending download also counts here
    // by going through isForCancel.
    return this.status.isForCancel()
}

fun Download.isNotDownloaded(): Boolean {
    return this.status.isNotDownloaded()
}

fun List<Download>.isSomeForCancel(): Boolean {
    return any { it.status.isForCancel() }
}

// Missing downloads (empty list or fewer entries than tracks) also count as not downloaded.
fun List<Download>.isNotDownloaded(tracksCount: Int): Boolean {
    return isEmpty() || this.size < tracksCount || any { it.status.isNotDownloaded() }
}

fun List<Download>.isDownloadedPartial(): Boolean {
    return any { it.status.isDownloaded() }
}

fun List<Download>.isDownloadedAll(tracksCount: Int): Boolean {
    // Needs exactly tracksCount entries, so three downloaded entries for four tracks gives false.
    return this.size == tracksCount && all { it.status.isDownloaded() }
}
