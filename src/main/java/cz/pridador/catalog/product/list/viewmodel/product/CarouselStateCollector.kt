/*
 * Maps each carousel scroll offset to a state modifier and passes it downstream, where the
 * modifier is applied later rather than here; CarouselStateFlow creates one instance per
 * collection.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.widget.list.compose.ScrollOffset
import kotlinx.coroutines.flow.FlowCollector

class CarouselStateCollector(
    private val collector: FlowCollector<StateModifier<ProductListViewState>>,
    private val viewModel: ProductListViewModel
) : FlowCollector<ScrollOffset> {
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override suspend fun emit(value: ScrollOffset) {
        // Only priceKillers.scrollOffset changes; copy keeps the rest of the old state as it was.
        val modifier = viewModel.stateModifier { oldState ->
            oldState.copy(
                priceKillers = oldState.priceKillers.copy(
                    scrollOffset = value
                )
            )
        }
        collector.emit(modifier)
    }
}
