/*
 * Response body extending BaseResponse, whose "data" key must hold one non-nullable ProductDetail.
 */
package cz.pridador.catalog.product.detail.model.general.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ProductDetailData(
    @SerialName("data") val data: ProductDetail
) : BaseResponse()
