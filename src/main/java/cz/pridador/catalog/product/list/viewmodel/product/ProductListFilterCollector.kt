/*
 * Lets a scroll-to-top click through only when the loaded product list reports more pages, by
 * checking hasNext on the data of productListState.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.data
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction.ScrollToTopClicked, ProductListViewState>>
) : FlowCollector<Pair<ProductListAction.ScrollToTopClicked, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction.ScrollToTopClicked, ProductListViewState>) {
        // Both a missing data value and hasNext equal to false fail the comparison with true, so
        // the pair is dropped.
        if (value.second.productListState.data?.hasNext == true) {
            collector.emit(value)
        }
    }
}
