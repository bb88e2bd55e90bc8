/*
 * Adapts a flow of scroll offsets into a flow of state modifiers: each collect starts a fresh
 * upstream collection and routes every offset through a new CarouselStateCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.widget.list.compose.ScrollOffset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarouselStateFlow(
    private val upstream: Flow<ScrollOffset>,
    private val viewModel: ProductListViewModel
) : Flow<StateModifier<ProductListViewState>> {
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
        upstream.collect(CarouselStateCollector(collector, viewModel))
    }
}
