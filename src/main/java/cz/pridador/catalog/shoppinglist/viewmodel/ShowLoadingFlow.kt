/*
 * Each upstream element, whatever its value, becomes one view-model modifier that turns the
 * progress dialog on, and it is emitted to the downstream collector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowLoadingFlow(
    private val upstream: Flow<Any>,
    private val viewModel: ShoppingListViewModel,
) : Flow<StateModifier<ShoppingListViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<ShoppingListViewState>>,
    ) {
        upstream.collect(ShowLoadingCollector(collector, viewModel))
    }
}
