/*
 * Serializable group of ProductDetailVariantParameter values; unlike
 * ProductDetailVariantParamGroup, no field is nullable.
 */
package cz.pridador.catalog.product.detail.model.variant.response

import kotlinx.serialization.Serializable

@Serializable
class ProductDetailVariantParameterGroup(
    val name: String,
    val renderType: String,
    val values: List<ProductDetailVariantParameter>
)
