/*
 * Serializable data class pairing an image string with a nullable click AppAction, compared by
 * value.
 */
package cz.pridador.base.api.catalog.product.api.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

@Serializable
data class StickerIcon(
    val clickAction: AppAction?,
    val image: String
)
