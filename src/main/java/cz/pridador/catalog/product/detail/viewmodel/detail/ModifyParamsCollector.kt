/*
 * Builds amount-picker parameters from an amount-click action and the loaded product. They are
 * emitted only when the state holds a product.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.data
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify.AmountPickerUseCase.Data as AmountPickerParams
import kotlinx.coroutines.flow.FlowCollector

internal class ModifyParamsCollector(private val collector: FlowCollector<AmountPickerParams>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // The product's minimumAmount is narrowed with toInt. The casts require the source to
        // carry only OnAmountClicked actions.
        val params = value.second.contentState.data?.product?.let { product ->

            AmountPickerParams(minimumAmount = product.minimumAmount.toInt(), btnText = (value.first as ProductDetailAction.OnAmountClicked).btnText, requestCode = (value.first as ProductDetailAction.OnAmountClicked).requestCode)
        }

        if (params != null) collector.emit(params)
    }
}
