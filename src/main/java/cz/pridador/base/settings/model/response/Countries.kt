/*
 * Kotlinx-serializable wrapper around a data list of Country items, extending BaseResponse.
 */
package cz.pridador.base.settings.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
data class Countries(val data: List<Country>) : BaseResponse()
