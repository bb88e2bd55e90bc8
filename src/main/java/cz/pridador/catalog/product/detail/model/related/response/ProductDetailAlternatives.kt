/*
 * Describes a kotlinx-serialization response whose data field holds a list of Product entries and
 * which extends BaseResponse.
 */
package cz.pridador.catalog.product.detail.model.related.response

import cz.pridador.base.api.catalog.product.api.model.response.Product
import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import kotlinx.serialization.Serializable

@Serializable
class ProductDetailAlternatives (
    val data:List<Product>
) : BaseResponse()
