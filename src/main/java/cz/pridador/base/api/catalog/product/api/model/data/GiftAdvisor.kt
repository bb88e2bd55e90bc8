/*
 * Serializable icon, short text and long text for gift advice, each nullable and defaulting to
 * null.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import kotlinx.serialization.Serializable

@Serializable
data class GiftAdvisor(
    val icon: String? = null,
    val shortText: String? = null,
    val longText: String? = null
) {

    /**
     * Copies the response type of the same name field by field, so both classes must keep matching
     * fields.
     */
    constructor(response: cz.pridador.base.api.catalog.product.api.model.response.GiftAdvisor) : this(
        response.icon,
        response.shortText,
        response.longText
    )
}
