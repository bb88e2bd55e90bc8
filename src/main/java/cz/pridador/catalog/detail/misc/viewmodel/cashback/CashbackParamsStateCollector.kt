/*
 * Turns each cashback-parameters value from upstream into a state modifier and emits it
 * downstream, one modifier per input and in arrival order.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class CashbackParamsStateCollector(
    private val collector: FlowCollector<StateModifier<CashbackViewState>>,
    private val viewModel: CashbackViewModel,
) : FlowCollector<ProductCashbackParams> {
    override suspend fun emit(value: ProductCashbackParams) {
        // The reducer is wrapped by viewModel.stateModifier before emission, so whatever that
        // method adds applies here as well.
        collector.emit(viewModel.stateModifier(stateModifier = CashbackParamsStateModifier(value)))
    }
}
