/*
 * Carries a product's name, numeric rating, rating-count text, and whether the rating is shown.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.utils.resource.StringResource

data class ProductHeader(
    val name: String,
    val rating: Float,
    val ratingVisible: Boolean,
    val ratingCount: StringResource,
)
