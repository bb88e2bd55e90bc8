/*
 * Decodable product entry holding display data plus actions for opening its detail and adding it.
 */
package cz.pridador.catalog.product.list.model.product.response

import cz.pridador.base.api.catalog.product.api.model.response.PriceInfo
import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

/**
 * Only imageUrl and usersRating have defaults, so under default decoding settings every other
 * field must be present, including nullable onAddClick.
 */
@Serializable
data class PriceKillerProduct(
    val name: String,
    val imageUrl: String? = null,
    val detailAction: AppAction,
    val priceInfo: PriceInfo,
    val usersRating: UsersRating? = null,
    val onAddClick: AppAction?,
    val icons: List<ProductIcon>,
)
