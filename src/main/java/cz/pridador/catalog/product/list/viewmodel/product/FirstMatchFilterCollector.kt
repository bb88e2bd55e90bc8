/*
 * Passes on only pairs whose action is ReloadClicked and drops every other pair without a signal;
 * FirstMatchFilterFlow wraps each downstream collector in it.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class FirstMatchFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.ReloadClicked) collector.emit(value)
    }
}
