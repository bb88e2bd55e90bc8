/*
 * Flow adapter that turns each navigation command from the upstream flow into a product list state
 * modifier. Collecting it collects upstream, and NavigateUseCaseMapper does the per-value
 * conversion.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateUseCaseFlow(
    private val upstream: Flow<NavCommand>,
    private val viewModel: ProductListViewModel,
) : Flow<StateModifier<ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
        upstream.collect(NavigateUseCaseMapper(collector, viewModel))
    }
}
