/*
 * Serializable pair of two required integers, rating and count.
 */
package cz.pridador.catalog.product.detail.model.general.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductRating(
    val rating: Int,
    val count: Int
)
