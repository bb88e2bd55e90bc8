/*
 * Converts each upstream value into a state modifier that opens the price info dialog, then emits
 * that modifier downstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.text.format.model.data.TextToBeFormatted
import kotlinx.coroutines.flow.FlowCollector

class NavPriceInfoCollector<T>(
    private val collector: FlowCollector<StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException here, which ends collection.
        val formatted = value as TextToBeFormatted
        val update = WithInfoDialogUpdate(viewModel, formatted)
        collector.emit(
            viewModel.stateModifier { update(this) }
        )
    }
}
