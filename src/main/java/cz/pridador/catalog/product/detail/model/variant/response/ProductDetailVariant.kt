/*
 * Serializable product variant with an integer id, nullable image URL and name, and a selection
 * flag.
 */
package cz.pridador.catalog.product.detail.model.variant.response

import kotlinx.serialization.Serializable

@Serializable
class ProductDetailVariant(
    val Id: Int,
    val ImageUrl: String?,
    val IsSelected: Boolean,
    val Name: String?
)
