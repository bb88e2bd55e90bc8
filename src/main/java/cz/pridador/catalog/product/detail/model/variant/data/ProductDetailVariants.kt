/*
 * Pairs a list of variant parameters with the variant product references.
 */
package cz.pridador.catalog.product.detail.model.variant.data

data class ProductDetailVariants(
    val params: List<ProductVariantParameter>,
    val products: List<ProductVariantReference>,
)
