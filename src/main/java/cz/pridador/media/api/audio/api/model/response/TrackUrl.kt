/*
 * Serializable response model that carries a list of Url values in its data field and extends
 * BaseResponse.
 */
package cz.pridador.media.api.audio.api.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
data class TrackUrl(
    val data: List<Url>
) : BaseResponse()
