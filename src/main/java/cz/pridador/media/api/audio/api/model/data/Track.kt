/*
 * Models a serializable audio track and converts a response track into it, turning its length and
 * progress values into whole milliseconds.
 */
package cz.pridador.media.api.audio.api.model.data

import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class Track(
    val id: Int,
    val title: String,
    val duration: String,
    val sizeBytes: Long,
    val lengthMs: Int,
    val playProgressMs: Int,
    val download: DownloadWithAdditionalInfo?=null,
    val lastListenedDate: Long,
    val orderPosition: Int,
    val mimeType: String?,
    val url: String?,
    val played: Boolean = false
) {
    /**
     * Download is set to null and played keeps its false default, so neither is taken from the
     * response.
     */
    constructor(response: cz.pridador.media.api.audio.api.model.response.Track) : this(
        id = response.id,
        title = response.name,
        duration = response.duration,
        sizeBytes = response.size,
        lengthMs = (response.length * 1000).roundToInt(),
        playProgressMs = (response.progress * 1000).roundToInt(),
        download = null,
        lastListenedDate = response.lastListened,
        orderPosition = response.order,
        mimeType = response.mimeType,
        url = response.dwnUrl
    )
}
