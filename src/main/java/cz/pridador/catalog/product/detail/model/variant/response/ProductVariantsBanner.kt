/*
 * A serializable banner with an action, a name and a nullable image and price range.
 */
package cz.pridador.catalog.product.detail.model.variant.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

/**
 * With default Json settings, priceRangeText and img have no defaults, so they must appear in the
 * input, though they may be null.
 */
@Serializable
class ProductVariantsBanner(
    val self: AppAction,
    val priceRangeText: String?,
    val img: String?,
    val name: String,
)
