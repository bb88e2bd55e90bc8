/*
 * Serializable promo screen data for one commodity: title, info lines, image and terms URLs, and
 * the price with VAT kept as text.
 */
package cz.pridador.catalog.product.detail.model.promo.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductAlzaNeo(
    val commodityId: Int,
    val screenTitle: String,
    val screenInfoItems: List<String>,
    val productImageUrl: String,
    val termsUrl: String,
    val priceWithVat: String,
)
