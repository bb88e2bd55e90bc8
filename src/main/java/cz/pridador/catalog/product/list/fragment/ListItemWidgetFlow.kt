/*
 * Adapts a flow of scroll offsets into a flow of OnPriceKillerScrolled actions, lazily: nothing is
 * read from upstream until collect runs.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.widget.list.compose.ScrollOffset
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListItemWidgetFlow(
    private val upstream: Flow<ScrollOffset>
) : Flow<ProductListAction.OnPriceKillerScrolled> {
    override suspend fun collect(collector: FlowCollector<ProductListAction.OnPriceKillerScrolled>) {
        // Each call to collect starts a fresh upstream collection through a new wrapping
        // collector.
        upstream.collect(ListItemWidgetCollector(collector))
    }
}
