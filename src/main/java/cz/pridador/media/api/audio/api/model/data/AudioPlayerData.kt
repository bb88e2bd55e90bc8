/*
 * Bundles what a player view shows: titles, previous/next availability, nullable media and image
 * URLs, and progress as both milliseconds and percent.
 */
package cz.pridador.media.api.audio.api.model.data

data class AudioPlayerData(
    val audiobookTitle: String,
    val trackTitle: String,
    val hasNextTrack: Boolean,
    val hasPreviousTrack: Boolean,
    val url: String?,
    val playProgressMs: Int,
    val playProgressPercent: Int,
    val lengthMs: Int,
    val imgUrl: String?,
    val bigImgUrl: String?,
)
