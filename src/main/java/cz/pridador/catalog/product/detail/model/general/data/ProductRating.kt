/*
 * Holds a rating value and its count, both as integers.
 */
package cz.pridador.catalog.product.detail.model.general.data

data class ProductRating(
    val count: Int,
    val rating: Int,
) {
    /**
     * Copies count and rating from the response-model ProductRating that shares this name.
     */
    constructor(rating: cz.pridador.catalog.product.detail.model.general.response.ProductRating) : this(
        rating.count,
        rating.rating,
    )
}
