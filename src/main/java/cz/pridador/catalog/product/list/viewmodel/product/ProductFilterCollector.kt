/*
 * Gates retry clicks on the current view state, so that only retries made while filtering is
 * enabled reach the wrapped collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ProductFilterCollector(private val collector: FlowCollector<Pair<ProductListAction.RetryClicked, ProductListViewState>>) :
    FlowCollector<Pair<ProductListAction.RetryClicked, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction.RetryClicked, ProductListViewState>) {
        // A null filterParams makes the safe call yield null, which is not equal to true, so the
        // pair is dropped just as when isFilterEnabled() returns false.
        if (value.second.filterParams?.isFilterEnabled() == true) {
            collector.emit(value)
        }
    }
}
