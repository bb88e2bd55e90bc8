/*
 * A cold flow of state modifiers built on a flow of cashback parameters: nothing runs until
 * collect is called, and each collection subscribes to upstream again.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CashbackParamsStateFlow(
    private val upstream: Flow<ProductCashbackParams>,
    private val viewModel: CashbackViewModel,
) : Flow<StateModifier<CashbackViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<CashbackViewState>>) {
        // Every upstream value reaches the downstream collector through a fresh
        // CashbackParamsStateCollector, and each emit suspends until downstream accepts it.
        upstream.collect(CashbackParamsStateCollector(collector, viewModel))
    }
}
