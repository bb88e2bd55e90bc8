/*
 * Maps each incoming navigation command to a NavCommandStateModifier, wraps it with the view
 * model's stateModifier and emits the result.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

internal class ProductAddedToCartStateCollector(
    private val collector: FlowCollector<StateModifier<CashbackViewState>>,
    private val viewModel: CashbackViewModel,
) : FlowCollector<NavCommand> {
    override suspend fun emit(value: NavCommand) {
        // Nothing is filtered here, so every command yields exactly one modifier.
        collector.emit(viewModel.stateModifier(stateModifier = NavCommandStateModifier(value)))
    }
}
