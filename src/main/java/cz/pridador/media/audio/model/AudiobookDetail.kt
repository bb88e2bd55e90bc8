/*
 * Immutable value that pairs an audiobook and its tracks with precomputed display figures;
 * data-class equality compares all eight properties.
 */
package cz.pridador.media.audio.model

import cz.pridador.media.api.audio.api.model.data.AudiobookWithTracks

data class AudiobookDetail(
    val audiobook: AudiobookWithTracks,
    val playing: Boolean,
    val allDownloaded: Boolean,
    val downloading: Boolean,
    val tracks: List<TrackDetailViewData>,
    val sizeMB: Int,
    val lengthFormatted: String,
    val readPercent: Int,
)
