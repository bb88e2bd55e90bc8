/*
 * Serializable group of recommended cart items with a required name and optional description.
 */
package cz.pridador.base.cart.content.repository.model.response

import kotlinx.serialization.Serializable

@Serializable
class RecommendationGroupResponse(
    val description: String?,
    val name: String,
    val recommendation: List<CartRelated>
)
