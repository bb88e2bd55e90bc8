/*
 * Wraps every received value in ProductListAction.OnPriceKillerScrolled and passes it straight to
 * the downstream collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.widget.list.compose.ScrollOffset
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class ListItemWidgetCollector<T>(
    private val downstream: FlowCollector<ProductListAction.OnPriceKillerScrolled>
) : FlowCollector<T> {
    /**
     * T is unchecked, so a value that is not a ScrollOffset makes the cast throw before anything
     * reaches downstream.
     */
    override suspend fun emit(value: T) =
        downstream.emit(ProductListAction.OnPriceKillerScrolled(value as ScrollOffset))
}
