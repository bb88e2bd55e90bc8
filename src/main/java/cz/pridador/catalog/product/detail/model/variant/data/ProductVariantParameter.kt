/*
 * Names one variant parameter and lists its values, built from a response group.
 */
package cz.pridador.catalog.product.detail.model.variant.data

import cz.pridador.catalog.product.detail.model.variant.response.ProductDetailVariantParameterGroup

data class ProductVariantParameter(
    val name: String,
    val values: List<ProductVariantParameterValue>,
) {
    /**
     * Copies name directly and rebuilds each response value from its description and products.
     */
    constructor(response: ProductDetailVariantParameterGroup): this(
        name = response.name,
        values = response.values.map { ProductVariantParameterValue(it.description, it.products) }
    )
}
