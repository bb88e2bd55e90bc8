/*
 * Converts an amount-selection action paired with the current view state into parameters for the
 * quantity-discount use case. The pair's first element supplies the selected amount. The second
 * element is the view state, and its loaded content supplies both the discount table and the
 * product detail. A pair yields nothing when any of these three is null, for example while the
 * content has not loaded.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscounts
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.viewmodel.usecase.ChangeProductQuantityDiscountUseCase
import kotlinx.coroutines.flow.FlowCollector

class QuantityDiscountCollector(
    private val collector: FlowCollector<ChangeProductQuantityDiscountUseCase.ChangeQuantityDiscountParams>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val productQuantityDiscounts: ProductQuantityDiscounts?
        val pair = value as Pair<*, *>
        val onAmountSelected = pair.first as ProductDetailAction.OnAmountSelected
        val amount = onAmountSelected.amount
        val dataResult = (pair.second as ProductDetailViewState).contentState
        var copy2: ProductDetail? = null
        val data = dataResult.getData()
        if (data != null) {
            productQuantityDiscounts = data.productQuantityDiscounts
        } else {
            productQuantityDiscounts = null
        }
        // The content data is read a second time here to get the product detail.
        val copy = (pair.second as ProductDetailViewState).contentState.getData()
        if (copy != null) {
            copy2 = copy.product
        }
        // Only emit once amount, discounts and product detail are all known
        if (amount != null && productQuantityDiscounts != null && copy2 != null) {
            // The amount and the product's minimum amount are converted with toInt before they are
            // passed. The pack size and the currency are passed as they are.
            collector.emit(
                ChangeProductQuantityDiscountUseCase.ChangeQuantityDiscountParams(
                    productQuantityDiscounts,
                    ChangeProductQuantityDiscountUseCase.ChangeType.SetAmount(
                        amount.toInt()
                    ),
                    copy2.minimumAmount.toInt(),
                    copy2.amountInPack,
                    copy2.currency,
                )
            )
            return
        }
    }
}
