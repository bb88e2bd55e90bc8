/*
 * Turns each quantity-change request into an updated quantity-discount model for a product,
 * mapping the incoming flow one to one. The new amount comes from the change type. Then the
 * highest reached tier is picked, and the saving against the first tier's price is formatted into
 * bold, highlighted text. The returned copy marks that tier selected and sets the subtitle and
 * amount. It enables decrease only while the amount is above the minimum.
 */
package cz.pridador.catalog.product.viewmodel.usecase

import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscounts
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.text.util.TextFormat
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pricing.PriceFormatter
import ui.values.DimenIds
import ui.values.StringIds
import ui.values.StyleIds

class ChangeProductQuantityDiscountUseCase :
    UseCase<ChangeProductQuantityDiscountUseCase.ChangeQuantityDiscountParams, ProductQuantityDiscounts> {

    sealed class ChangeType {
        object Increase : ChangeType()
        object Decrease : ChangeType()
        data class Change(val newAmount: Int) : ChangeType()
    }

    data class ChangeQuantityDiscountParams(
        val discounts: ProductQuantityDiscounts,
        val type: ChangeType,
        val minimumAmount: Int,
        val amountInPack: Float,
        val currency: String,
    )

    override fun Flow<ChangeQuantityDiscountParams>.process(): Flow<ProductQuantityDiscounts> {
        return map { model ->
            val newAmount = when (model.type) {
                ChangeType.Increase -> model.discounts.amount + 1
                // Decrease stops at minimumAmount: if the amount is already at or below it, the
                // amount is returned unchanged.
                ChangeType.Decrease -> {
                    if (model.minimumAmount < model.discounts.amount) {
                        model.discounts.amount - 1
                    } else {
                        model.discounts.amount
                    }
                }
                is ChangeType.Change -> model.type.newAmount
            }

            // Highest discount tier whose threshold the new amount reaches
            val actualDiscount = model.discounts.discounts.last { discount -> newAmount >= discount.amount }

            // At least one tier threshold must be at or below newAmount, or the last call above
            // throws. The saving is the per-unit gap to the first tier, times the amount; for
            // example, a first price of 10, a tier price of 8 and an amount of 5 give 10.
            val price = newAmount * (model.discounts.discounts.first().price - actualDiscount.price)

            val savedPrice = " ${PriceFormatter().getPriceDiscountedFormatted(price)} ${model.currency}"

            // The bold and colour ranges are sized from savedPrice.length, so they are meant to
            // cover only the appended price, not the label.
            val savedText =
                FormattedText.factory
                    .fromText(
                        AndroidStringResource.fromInt(StringIds.savedPriceLabel) + StringResource.fromString(savedPrice),
                    )
                    .addFormat(TextFormat.TextBoldFormat(-1 - savedPrice.length, -1))
                    .addFormat(TextFormat.TextColorFormat(DimenIds.highlighted, -1 - savedPrice.length, -1))

            // The unit is packs when amountInPack exceeds 1 and pieces otherwise, with its
            // quantity form chosen by newAmount.
            val pricePerItem =
                StringResource.fromString("$newAmount ") + AndroidStringResource.fromQuantity(
                    if (model.amountInPack > 1) StyleIds.packs else StyleIds.pieces,
                    newAmount,
                )

            model.discounts.copy(
                discounts =
                model.discounts.discounts
                    .map { discount ->
                        val isSelected = actualDiscount.amount == discount.amount
                        // A tier is highlighted when its threshold equals the selected tier's
                        // threshold; all others get the standard colour.
                        discount.copy(
                            isSelected = isSelected,
                            colorResId = if (isSelected) DimenIds.highlighted else DimenIds.standard,
                        )
                    },
                subtitle = pricePerItem,
                amount = newAmount,
                increaseEnabled = true,
                savedText = savedText,
                decreaseEnabled = model.minimumAmount < newAmount,
                isLoading = false,
            )
        }
    }
}
