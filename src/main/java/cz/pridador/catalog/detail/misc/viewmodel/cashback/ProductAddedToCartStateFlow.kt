/*
 * Lazily turns a flow of navigation commands into a flow of state modifiers. Its input type
 * matches the output of NavCommandFlow.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductAddedToCartStateFlow(
    private val upstream: Flow<NavCommand>,
    private val viewModel: CashbackViewModel,
) : Flow<StateModifier<CashbackViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<CashbackViewState>>) {
        // Each collection subscribes to upstream once and routes every value through a new
        // ProductAddedToCartStateCollector.
        upstream.collect(ProductAddedToCartStateCollector(collector, viewModel))
    }
}
