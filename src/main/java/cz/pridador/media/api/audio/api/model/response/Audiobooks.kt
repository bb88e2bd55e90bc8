/*
 * Audiobook page response; absent hasNext and total decode as false and 0, but data is required.
 */
package cz.pridador.media.api.audio.api.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
class Audiobooks(
    val hasNext: Boolean = false,
    val total: Int = 0,
    val data: List<Audiobook>
) : BaseResponse()
