/*
 * Collector that wraps each navigation command in a NavCommandStateModifier via the view model and
 * passes it downstream.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand

import kotlinx.coroutines.flow.FlowCollector

internal class NavigateUseCaseMapper<in T>(
    private val collector: FlowCollector<StateModifier<ProductListViewState>>,
    private val viewModel: ProductListViewModel,
) : FlowCollector<T> {

    // Turns each navigation command into a state modifier that stores it
    override suspend fun emit(value: T) {
        // A value that is not a NavCommand throws ClassCastException here.
        val command = value as NavCommand
        collector.emit(viewModel.stateModifier(reducer = NavCommandStateModifier(command)))
    }
}
