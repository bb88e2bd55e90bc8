/*
 * Serializable response model for one commodity in a product list, carrying display strings, an
 * optional rating and two app actions: its own self action and one for adding.
 */
package cz.pridador.catalog.detail.productlist.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

/**
 * The nullable properties have no defaults, so kotlinx.serialization requires each key in the
 * input, even when its value is null.
 */
@Serializable
data class DetailProductListCommodity(
    override val self: AppAction,
    val name: String,
    val price: String,
    val comparePrice: String?,
    val comparePricePercents: String?,
    val imageUrl: String,
    val rating: Float?,
    val onAddClick: AppAction,
) : EntityWithSelfAction
