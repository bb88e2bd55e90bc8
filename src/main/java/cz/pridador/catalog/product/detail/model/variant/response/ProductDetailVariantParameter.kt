/*
 * Serializable description with a list of product strings; neither may be null.
 */
package cz.pridador.catalog.product.detail.model.variant.response

import kotlinx.serialization.Serializable

@Serializable
class ProductDetailVariantParameter(
    val description: String,
    val products: List<String>
)
