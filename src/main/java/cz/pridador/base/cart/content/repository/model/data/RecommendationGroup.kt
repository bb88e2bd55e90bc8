/*
 * Serializable named group of recommended products with an optional description.
 */
package cz.pridador.base.cart.content.repository.model.data

import kotlinx.serialization.Serializable

@Serializable
data class RecommendationGroup(
    val description: String?,
    val name: String,
    val recommendation: List<RecommendedProduct>
)
