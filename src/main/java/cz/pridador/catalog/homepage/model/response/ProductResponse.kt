/*
 * Holds one product's display strings, star rating, price details, required self action and
 * optional buy action as a serializable record.
 */
package cz.pridador.catalog.homepage.model.response

import cz.pridador.base.api.catalog.product.api.model.response.PriceInfo
import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

/**
 * Decoding fails without id, name, priceInfo or self, while other missing fields fall back to
 * null, or 0f for ratingStars.
 */
@Serializable
data class ProductResponse(
    val id: Int,
    val name: String,
    val imgUrl: String? = null,
    val price: String? = null,
    val cPrice: String? = null,
    val priceInfo: PriceInfo,
    val availability: String? = null,
    val ratingStars: Float = 0f,
    val discount: String? = null,
    val onBuyClick: AppAction? = null,
    override val self: AppAction
) : EntityWithSelfAction
