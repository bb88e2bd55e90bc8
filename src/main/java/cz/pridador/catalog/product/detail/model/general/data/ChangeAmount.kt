/*
 * Groups quantity discounts, price text, an optional cPrice, buy button text and a flag for
 * showing the price without VAT.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscounts
import cz.pridador.base.utils.resource.StringResource

data class ChangeAmount(
    val discounts: ProductQuantityDiscounts,
    val priceText: String,
    val cPrice: String?,
    val buyBtnText: StringResource,
    val priceWithoutVatVisible: Boolean,
)
