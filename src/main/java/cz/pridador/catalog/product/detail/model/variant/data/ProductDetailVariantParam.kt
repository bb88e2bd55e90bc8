/*
 * Holds one selectable variant parameter value, built by copying the matching response object
 * field by field.
 */
package cz.pridador.catalog.product.detail.model.variant.data

import cz.pridador.catalog.product.detail.model.variant.response.ProductDetailVariantParam as ProductDetailVariantParamResponse

data class ProductDetailVariantParam(
    val id: Long,
    val description: String?,
    val variant: String?,
    val isEnabled: Boolean,
    val imgUrl: String?,
    val isSelected: Boolean
) {
    /**
     * Renames response fields without converting them: desc becomes description, v becomes
     * variant, enabled becomes isEnabled, and selected becomes isSelected.
     */
    constructor(response: ProductDetailVariantParamResponse) : this(
        id = response.id,
        description = response.desc,
        variant = response.v,
        isEnabled = response.enabled,
        imgUrl = response.imgUrl,
        isSelected = response.selected
    )
}
