/*
 * A serializable pair of required lists: variant parameter groups and product references.
 */
package cz.pridador.catalog.product.detail.model.variant.response

import kotlinx.serialization.Serializable

@Serializable
class ProductDetailVariants(
    val parameters: List<ProductDetailVariantParameterGroup>,
    val products: List<ProductDetailVariantProductReference>
)
