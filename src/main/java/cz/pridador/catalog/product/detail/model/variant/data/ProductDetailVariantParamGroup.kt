/*
 * Groups variant parameter values under an optional name and the response's tId, converting each
 * value with ProductDetailVariantParam's response constructor.
 */
package cz.pridador.catalog.product.detail.model.variant.data

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.variant.response.ProductDetailVariantParamGroup as ProductDetailVariantParamGroupResponse

data class ProductDetailVariantParamGroup(
    val name: StringResource?,
    val id: Int,
    val values: List<ProductDetailVariantParam>,
) {
    /**
     * A null name stays null, and a null values list becomes an empty list, so values is never
     * null.
     */
    constructor(response: ProductDetailVariantParamGroupResponse) : this(
        name = response.name?.let { StringResource.fromString(it) },
        id = response.tId,
        values = response.values?.map { ProductDetailVariantParam(it) } ?: emptyList()
    )
}
