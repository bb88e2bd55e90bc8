/*
 * Turns each confirmed minimum-amount intent, paired with the current view state, into a
 * BuyProduct built from the loaded product and its minimum amount; when either is missing, nothing
 * is emitted.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import kotlinx.coroutines.flow.FlowCollector

private class MinimumAmountBuyProductFlowCollector constructor(private val collector: FlowCollector<BuyProduct>) : FlowCollector<Pair<ProductDetailIntent.OnMinimumAmountConfirmed, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailIntent.OnMinimumAmountConfirmed, ProductDetailViewState>) {
        // Both halves are read from the content state's data, so both are null when no data is
        // loaded yet; the amount is converted with toInt.
        val result = (getData(value.second.contentState)?.product to getData(value.second.contentState)?.product?.minimumAmount?.toInt())
        // The pair is dropped silently unless both values exist, so downstream never gets a
        // BuyProduct with no product or amount.
        if(result.first != null && result.second != null) {
            collector.emit(
                BuyProduct(
                    result.first!!,
                    result.second!!,
                    value.first.args,
                    value.first.buyType,
                    value.first.requestCode
                )
            )
        }
    }
}
