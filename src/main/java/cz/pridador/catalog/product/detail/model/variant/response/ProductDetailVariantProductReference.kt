/*
 * Describes one variant product reference for decoding with kotlinx.serialization.
 */
package cz.pridador.catalog.product.detail.model.variant.response

import cz.pridador.base.api.catalog.product.api.model.response.ProductAvailability
import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

/**
 * self, name and rating have no defaults, so decoding fails when they are absent, while the other
 * fields become null.
 */
@Serializable
class ProductDetailVariantProductReference(
    val self: AppAction,
    val name: String,
    val img: String? = null,
    val price: String? = null,
    val cPrice: String? = null,
    val availability: ProductAvailability? = null,
    val rating: Float,
)
