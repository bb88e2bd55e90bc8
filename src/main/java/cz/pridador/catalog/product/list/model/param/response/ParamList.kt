/*
 * Defines a serializable response that extends BaseResponse and carries a producer label, producer
 * and price lists, parameters and two nullable flags.
 */
package cz.pridador.catalog.product.list.model.param.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

/**
 * Producers reuse the value type nested in Param.FilterParam rather than declaring a separate
 * type.
 */
@Serializable
data class ParamList(
    val producerLabel: String,
    val producers: List<Param.FilterParam.Value>,
    val prices: List<Price>,
    val params: List<Param>,
    val hideCommodityAvailabilityFilter: Boolean?,
    val hideCommodityStatusFilter: Boolean?
) : BaseResponse() {
    /**
     * Each element of the prices list is serialized as one of these objects.
     */
    @Serializable
    data class Price(
        val k: Double,
        val v: String
    )
}
