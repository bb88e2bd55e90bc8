/*
 * Holds one audiobook entry decoded from JSON with kotlinx.serialization; the nullable fields may
 * be absent or null.
 */
package cz.pridador.media.api.audio.api.model.response

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@OptIn(ExperimentalSerializationApi::class)
data class Audiobook(
    @JsonNames("activationState", "activationstate") val activationState: String,
    val id: Int,
    val type: String,
    val name: String,
    val length: Float,
    val artist: String?,
    val imageUrl: String?,
    val bigImgUrl: String?,
    val lastPlayedTrack: LastPlayedTrack?,
    val trackCount: Int?
)
