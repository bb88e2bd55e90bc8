/*
 * For each Unit signal, emits one state modifier that the view model builds around a
 * HomepageStateModifier holding that same view model.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class NavHomeMapCollector(
    private val collector: FlowCollector<StateModifier<ProductListViewState>>,
    private val viewModel: ProductListViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(viewModel.stateModifier(HomepageStateModifier(viewModel)))
    }
}
