/*
 * Wraps a flow of scroll-to-top and state pairs so that each collection re-collects the source,
 * passing on only the pairs whose list has another page.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListFilterFlow(
    private val source: Flow<Pair<ProductListAction.ScrollToTopClicked, ProductListViewState>>
) : Flow<Pair<ProductListAction.ScrollToTopClicked, ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction.ScrollToTopClicked, ProductListViewState>>) {
        source.collect(ProductListFilterCollector(collector))
    }
}
