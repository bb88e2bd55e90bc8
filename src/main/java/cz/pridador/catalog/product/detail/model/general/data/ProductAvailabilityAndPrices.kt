/*
 * Holds a product detail's price and availability values as strings and styled text, each paired
 * with its own visibility flag, plus click flags, an optional B2bDeal and an optional price
 * guarantee action.
 */
package cz.pridador.catalog.product.detail.model.general.data

import android.text.Spanned
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.promo.data.B2bDeal

/**
 * Visibility is kept in separate flags, so a non-null text can still be hidden; availabilityColor
 * is the only text value that can't be null.
 */
public data class ProductAvailabilityAndPrices(
    val price: String?,
    val priceVisible: Boolean,
    val isCPriceClickable: Boolean,
    val cPrice: String?,
    val cPriceVisible: Boolean,
    val priceWithoutVat: String?,
    val priceWithoutVatVisible: Boolean,
    val availabilityColor: String,
    val isAvailabilityClickable: Boolean,
    val availability: Spanned?,
    val availabilityVisible: Boolean,
    val availabilityPostfix: Spanned?,
    val availabilityPostfixVisible: Boolean,
    val availabilityPostfixDelivery: Spanned?,
    val availabilityPostfixDeliveryVisible: Boolean,
    val b2bDeal: B2bDeal?,
    val priceGuaranteeAction: AppAction?,
)
