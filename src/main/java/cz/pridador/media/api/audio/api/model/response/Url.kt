/*
 * Serializable model holding one URL string together with a Long size value.
 */
package cz.pridador.media.api.audio.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Url(val url: String, val size: Long)
