/*
 * Bundles the discount tiers with the current amount, its label text and display flags into one
 * immutable value.
 */
package cz.pridador.base.api.catalog.product.api.model.data

import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.resource.StringResource

/**
 * As a data class, its equality and copy cover all seven properties, so one flag is changed
 * through copy.
 */
data class ProductQuantityDiscounts(
    val discounts: List<ProductQuantityDiscount>,

    val amountText: StringResource,
    val amount: Int,

    val saveVisible: Boolean,
    val saveText: FormattedText,
    val decEnable: Boolean,

    val pickerVisible: Boolean,
)
