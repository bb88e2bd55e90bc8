/*
 * For each quantity-discount request, runs ChangeProductQuantityDiscountUseCase, picks its
 * selected discount tier and builds display data from it: a price with currency, an optional old
 * price, a minimum-amount text and whether the amount picker applies. The result is wrapped by
 * onChangeAmount. Because flatMapLatest is used, a newer request cancels an older one that is
 * still in progress.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.general.data.ChangeAmount
import cz.pridador.catalog.product.viewmodel.usecase.ChangeProductQuantityDiscountUseCase
import cz.pridador.catalog.product.viewmodel.usecase.ChangeProductQuantityDiscountUseCase.ChangeQuantityDiscountParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import pricing.PriceFormatter
import resources.AppStringIds

internal class ChangeAmountUseCase<T>(
    private val onChangeAmount: (ChangeAmount) -> T,
) : UseCase<ChangeQuantityDiscountParams, T> {

    override fun Flow<ChangeQuantityDiscountParams>.process(): Flow<T> {
        return flatMapLatest { params ->
            flow {
                // Only the first value the inner use case produces is used; the rest are ignored.
                val discountText = ChangeProductQuantityDiscountUseCase().processItem(params)
                    .first()

                // At least one tier must be marked selected, or first throws
                // NoSuchElementException.
                val selectedDiscount = discountText.discounts.first { it.isSelected }

                val priceFormatter = PriceFormatter()
                // The currency is appended after a single space, as in "<formatted price> CZK"
                // when currency is "CZK".
                val priceFormated = priceFormatter.getPriceDiscountedFormatted(selectedDiscount.price) + " " + params.currency
                val oldPriceFormatted =
                    if (params.minimumAmount < selectedDiscount.amount && params.discounts.discounts.firstOrNull()?.let { it.price > selectedDiscount.price } == true) {
                        val oldPrice = params.discounts.discounts.first().price
                        // oldPrice % 1.0 == 0.0 detects a whole price, so 100.0 gets ",-" appended
                        // while 99.5 gets no suffix.
                        priceFormatter.getPriceDiscountedFormatted(oldPrice) + if (oldPrice % 1.0 == 0.0) ",-" else ""
                    } else null
                // Both texts take the same amountText; only the wording differs between "above
                // minimum" and "at minimum".
                val minimumText: StringResource = if (selectedDiscount.amount > params.minimumAmount) {
                    AndroidStringResource.fromInt(
                        AppStringIds.amountTextAboveMinimum,
                        discountText.amountText
                    )
                } else {
                    AndroidStringResource.fromInt(
                        AppStringIds.amountTextMinimum,
                        discountText.amountText
                    )
                }
                // True exactly when the amountTextMinimum branch above was taken.
                val amountPicker = selectedDiscount.amount <= params.minimumAmount
                // ChangeAmount is built from positional arguments, so this order must match its
                // constructor.
                emit(
                    onChangeAmount(
                        ChangeAmount(
                            discountText,
                            priceFormated,
                            oldPriceFormatted,
                            minimumText,
                            amountPicker
                        )
                    )
                )
            }
        }
    }

}
