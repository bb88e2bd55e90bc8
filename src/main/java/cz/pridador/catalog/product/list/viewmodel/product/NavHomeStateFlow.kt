/*
 * Wraps a Unit flow so that collecting it yields view-state modifiers, with NavHomeMapCollector
 * emitting one modifier per upstream signal.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavHomeStateFlow(
    private val flow: Flow<Unit>,
    private val viewModel: ProductListViewModel
) : Flow<StateModifier<ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
        // A new mapping collector is made on each collect call, so separate collections share no
        // collector state.
        flow.collect(
            NavHomeMapCollector(
                collector,
                viewModel
            )
        )
    }
}
