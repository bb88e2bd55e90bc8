/*
 * Serializable response model carrying a list of Track entries under its data field, extending
 * BaseResponse.
 */
package cz.pridador.media.api.audio.api.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
data class Tracks(val data: List<Track>) : BaseResponse()
