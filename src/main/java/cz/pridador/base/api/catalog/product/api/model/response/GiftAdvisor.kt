/*
 * Serializable data class of three nullable strings, compared and copied by value.
 */
package cz.pridador.base.api.catalog.product.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GiftAdvisor(
    val icon: String?,
    val shortText: String?,
    val longText: String?,
)
