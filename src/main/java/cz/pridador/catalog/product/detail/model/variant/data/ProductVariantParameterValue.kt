/*
 * Pairs a parameter value's description with a list of product strings.
 */
package cz.pridador.catalog.product.detail.model.variant.data

data class ProductVariantParameterValue(
    val description: String,
    val products: List<String>,
)
