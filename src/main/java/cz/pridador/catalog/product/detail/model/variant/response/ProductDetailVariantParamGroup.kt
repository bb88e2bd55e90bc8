/*
 * Serializable variant parameter group; every field except tId, including the values list, may be
 * null.
 */
package cz.pridador.catalog.product.detail.model.variant.response

import kotlinx.serialization.Serializable

@Serializable
class ProductDetailVariantParamGroup(
    val name: String?,
    val renderType: String?,
    val art: String?,
    val artTitle: String?,
    val tId: Int,
    val values: List<ProductDetailVariantParam>?
)
