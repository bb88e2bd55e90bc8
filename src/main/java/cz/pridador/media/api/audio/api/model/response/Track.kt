/*
 * Carries one audio track's metadata, download details and listening progress as a serializable
 * value.
 */
package cz.pridador.media.api.audio.api.model.response

import kotlinx.serialization.Serializable

/**
 * With default Json settings, only dwnUrl may be missing from the input, and any other absent
 * field fails decoding.
 */
@Serializable
data class Track(
    val id: Int,
    val code: String,
    val name: String,
    val activationState: String?,
    val length: Float,
    val duration: String,
    val order: Int,
    val dwnUrl: String? = null,
    val size: Long,
    val mimeType: String?,
    val progress: Float,
    val lastListened: Long
)
