/*
 * Models a search response whose payload is a list of product list items, on top of BaseResponse.
 */
package cz.pridador.media.searchelectroniccontent.model.response

import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.catalog.product.list.model.product.response.ProductListItem
import kotlinx.serialization.Serializable

/**
 * The data property has no default, so decoding fails when the JSON lacks the data key.
 */
@Serializable
data class Search(
    val data: List<ProductListItem>,
) : BaseResponse()
