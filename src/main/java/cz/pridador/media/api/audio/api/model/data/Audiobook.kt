/*
 * Holds one audiobook in serializable form. The secondary constructor fills it from the response
 * model and gives the optional fields defaults.
 */
package cz.pridador.media.api.audio.api.model.data

import kotlinx.serialization.Serializable

@Serializable
data class Audiobook(
    val id: Int,
    val name: String,
    val artist: String,
    val type: String,
    val lengthSec: Long,
    val imgUrl: String?,
    val bigImgUrl: String?,
    val trackCount: Int,
    val playProgressPercent: Int,
    val activationState: String,
) {
    /**
     * A null artist becomes an empty string and a null track count becomes 0. The length is
     * widened to Long, and progress always starts at 0 here.
     */
    constructor(response: cz.pridador.media.api.audio.api.model.response.Audiobook) : this(
        id = response.id,
        name = response.name,
        artist = response.artist ?: "",
        type = response.type,
        lengthSec = response.length.toLong(),
        imgUrl = response.imageUrl,
        bigImgUrl = response.bigImgUrl,
        trackCount = response.trackCount ?: 0,
        playProgressPercent = 0,
        activationState = response.activationState,
    )
}
