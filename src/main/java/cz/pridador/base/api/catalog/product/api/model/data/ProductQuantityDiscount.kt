/*
 * Holds one quantity-discount row's display texts, numeric amount and price, text colour resource
 * and selection flag.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import cz.pridador.base.utils.resource.StringResource

data class ProductQuantityDiscount(
    val amountText: StringResource,
    val amount: Int,
    val priceText: StringResource,
    val price: Float,
    val textColorResId: Int,
    val isSelected: Boolean
)
