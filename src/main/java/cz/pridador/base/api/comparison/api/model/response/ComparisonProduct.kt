/*
 * Holds one product entry of a comparison response, pairing its image, name, prices, availability
 * and rating with actions to remove it, open its detail and optionally add it to a basket or list.
 */
package cz.pridador.base.api.comparison.api.model.response

import cz.pridador.base.api.catalog.product.api.model.response.ProductAvailability
import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

/**
 * Properties defaulting to null may be absent when decoding, while self, removeFromComparison,
 * commodityDetail, img, name, price and availability must be present.
 */
@Serializable
class ComparisonProduct(
    override val self: AppAction,
    val removeFromComparison: AppAction,
    val addToBasket: AppAction? = null,
    val addToCommodityList: AppAction? = null,
    val commodityDetail: AppAction,
    val img: String,
    val name: String,
    val price: String,
    val cprice: String? = null,
    val promoAggregatedPriceWithVat: String? = null,
    val availability: ProductAvailability,
    val rating: Float? = null,
): EntityWithSelfAction
