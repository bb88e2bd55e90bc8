/*
 * Serializable response model holding two level counts and one filter parameter, on top of
 * BaseResponse.
 */
package cz.pridador.catalog.product.list.model.param.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

/**
 * The kotlinx serialization plugin generates the serializer, so by default the property names are
 * the wire keys.
 */
@Serializable
data class HierarchicalParamList(

    val numberOfLevels: Int,
    val numberOfNextLevel: Int,

    val parameter: Param.FilterParam

) : BaseResponse()
