/*
 * Adapts a Flow of NavCommand into a Flow of state modifiers. It collects the source only when
 * collected itself, and each command becomes one modifier through NavigationStateCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationStateFlow(
    private val source: Flow<NavCommand>,
    private val viewModel: ProductDetailViewModel
) : Flow<StateModifier<ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        source.collect(NavigationStateCollector(collector, viewModel))
    }
}
