/*
 * Flow of product list state modifiers built from an upstream flow of navigation commands. Nothing
 * runs until it is collected; then every upstream command passes through NavigationStateMapper in
 * order.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationFlow(
    private val upstream: Flow<NavCommand>,
    private val viewModel: ProductListViewModel,
) : Flow<StateModifier<ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
        upstream
            .collect(NavigationStateMapper(collector, viewModel))
    }
}
