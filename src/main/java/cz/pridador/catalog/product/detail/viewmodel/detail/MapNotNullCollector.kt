/*
 * Turns each (action, product detail state) pair into parameters for a quantity-discount decrease
 * and forwards them downstream. The parameters are built from the loaded discount list and
 * product, and pairs whose state lacks either are dropped.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.data
import cz.pridador.catalog.product.viewmodel.usecase.ChangeProductQuantityDiscountUseCase.ChangeQuantityDiscountParams
import cz.pridador.catalog.product.viewmodel.usecase.ChangeProductQuantityDiscountUseCase.ChangeType
import kotlinx.coroutines.flow.FlowCollector

class MapNotPairSecondNotNullCollector<T>(
    private val collector: FlowCollector<ChangeQuantityDiscountParams>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The action component is ignored, and a value that is not a Pair throws on this unchecked
        // cast.
        val (_, productDetailViewState: ProductDetailViewState) = value as Pair<*, ProductDetailViewState>
        val productQuantityDiscounts = productDetailViewState.contentState.data?.productQuantityDiscounts
        val product = productDetailViewState.contentState.data?.product
        // Parameters are built only when both the discounts and the product are loaded. The
        // starting amount is the product's minimum amount converted with toInt.
        val param = if (productQuantityDiscounts != null && product != null)
            ChangeQuantityDiscountParams(
                productQuantityDiscounts = productQuantityDiscounts,
                changeType = ChangeType.Decrease,
                currentAmount = product.minimumAmount.toInt(),
                amountInPack = product.amountInPack,
                currency = product.currency
            )
        else null
        // A null result emits nothing, so downstream never receives null.
        param?.let { collector.emit(it) }
    }
}
