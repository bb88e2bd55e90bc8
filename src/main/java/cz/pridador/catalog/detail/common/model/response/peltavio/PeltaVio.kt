/*
 * Response that reads a list of magazines from the JSON key data and a list of ranges from the key
 * range.
 */
package cz.pridador.catalog.detail.common.model.response.peltavio

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PeltaVio(
    @SerialName("data")
    val data: List<Magazine>, // magazines
    @SerialName("range")
    val range: List<Range>,
) : BaseResponse()
