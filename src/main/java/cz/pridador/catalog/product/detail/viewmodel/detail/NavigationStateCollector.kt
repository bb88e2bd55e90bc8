/*
 * Each NavCommand that comes in is wrapped in a CommandStateModifier and passed through the view
 * model's stateModifier. The result is emitted, so applying it sets the state's navCommand.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

class NavigationStateCollector<T>(
    private val collector: FlowCollector<StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(viewModel.stateModifier(CommandStateModifier(value as NavCommand)))
    }
}
