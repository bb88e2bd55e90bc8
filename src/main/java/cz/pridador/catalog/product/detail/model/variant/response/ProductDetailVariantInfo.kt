/*
 * Serializable pairing of an integer Type with a non-null list of ProductDetailVariant entries.
 */
package cz.pridador.catalog.product.detail.model.variant.response

import kotlinx.serialization.Serializable

@Serializable
class ProductDetailVariantInfo(
    val Type: Int,
    val ProductVariants: List<ProductDetailVariant>
)
