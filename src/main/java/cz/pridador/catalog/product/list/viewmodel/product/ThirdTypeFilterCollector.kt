/*
 * Passes downstream only the pairs whose action is OnPriceKillerScrolled, with their state
 * unchanged, and silently drops every other pair.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ThirdTypeFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.OnPriceKillerScrolled) {
            collector.emit(value)
        }
    }
}
