/*
 * Serializable entity pairing an audiobook with its list of tracks.
 */
package cz.pridador.media.api.audio.api.model.data

import kotlinx.serialization.Serializable

@Serializable
data class AudiobookWithTracks(
    override val audiobook: Audiobook,
    val tracks: List<Track>,
) : AudiobookEntity
