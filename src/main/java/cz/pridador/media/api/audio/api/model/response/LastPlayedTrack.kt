/*
 * Serializable last-played track record; no field has a default, so decoding needs every one.
 */
package cz.pridador.media.api.audio.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class LastPlayedTrack(
    val id: Int,
    val type: String,
    val name: String,
    val length: Float,
    val duration: String,
    val progress: Float,
)
