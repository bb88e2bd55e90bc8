/*
 * Immutable value for one library entry, compared across all eleven properties.
 */
package cz.pridador.media.audio.model

/**
 * imgUrl and currentDownloadingProgressPercent are nullable, so readers must handle absence.
 */
data class AudiobookLibrary(
    val id: Int,
    val name: String,
    val artist: String,
    val imgUrl: String?,
    val playProgressPercent: Int,
    val currentDownloadingProgressPercent: Int?,
    val downloadedAll: Boolean,
    val someForDownload: Boolean,
    val someDownloaded: Boolean,
    val someForCancelDownload: Boolean,
    val isActive: Boolean,
)
