/*
 * Exposes action/state pairs as a Flow of amount-picker parameters. Each collect collects the
 * source again through a new ModifyParamsCollector, which drops pairs without a loaded product.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify.AmountPickerUseCase.Data as AmountPickerParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ModifyParamsFlow(private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<AmountPickerParams> {
    override suspend fun collect(collector: FlowCollector<AmountPickerParams>) {
        source.collect(ModifyParamsCollector(collector))
    }
}
