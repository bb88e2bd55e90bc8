/*
 * Adapts a flow of share params into a flow of state modifiers; each collection collects the
 * source through a new StateModifierCollector bound to the same view model.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateModifierFlow(private val source: Flow<ShareCommand.Params>, private val viewModel: ProductListViewModel) : Flow<StateModifier<ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
        source.collect(StateModifierCollector(collector, viewModel))
    }
}
