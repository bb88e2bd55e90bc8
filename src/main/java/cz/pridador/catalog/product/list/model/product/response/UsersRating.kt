/*
 * Serializable pair of a Float rating and its accompanying text.
 */
package cz.pridador.catalog.product.list.model.product.response

import kotlinx.serialization.Serializable

@Serializable
data class UsersRating(
    val rating: Float,
    val ratingText: String
)
