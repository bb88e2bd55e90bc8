/*
 * Collector that casts each incoming value to a navigation command and emits a state modifier that
 * stores it in navCommand.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationStateMapper<in T>(
    private val collector: FlowCollector<StateModifier<ProductListViewState>>,
    private val viewModel: ProductListViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value other than a NavCommand throws ClassCastException, which ends collection.
        val command = value as NavCommand
        collector.emit(viewModel.stateModifier(reducer = NavigationStateModifier(command)))
    }
}
