/*
 * Identifies a track by audiobook id, track id and category, serializable with
 * kotlinx.serialization, and buildable from a download record or the current playback.
 */
package cz.pridador.media.api.audio.api.model.data

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import kotlinx.serialization.Serializable

@Serializable
data class AudioTrack(
    val audiobookId: Int,
    val trackId: Int,
    val category: Category = Category.AUDIOBOOK,
) {
    /**
     * The download's parentId becomes audiobookId and its childId becomes trackId.
     */
    constructor(download: Download) : this(download.parentId, download.childId, download.category)

    /**
     * Category is always AUDIOBOOK here, whereas the Download constructor copies the download's
     * category.
     */
    constructor(currentPlayingAudiobook: CurrentPlayingAudiobook) : this(
        currentPlayingAudiobook.audiobook.audiobook.id,
        currentPlayingAudiobook.currentTrack.id,
        Category.AUDIOBOOK
    )
}
