/*
 * Serializable data holding a deal's icon, label and price-display flag.
 */
package cz.pridador.catalog.product.detail.model.promo.response

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding requires all three keys.
 */
@Serializable
data class B2bDeal (
    val icon: String,
    val label: String,
    val showB2BDealPrice: Boolean
)
