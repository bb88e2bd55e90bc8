/*
 * Wraps a flow of retry-click and state pairs so that collecting it keeps only the pairs where
 * filtering is enabled, the same result as a filter operator.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductFilterFlow(private val source: Flow<Pair<ProductListAction.RetryClicked, ProductListViewState>>) :
    Flow<Pair<ProductListAction.RetryClicked, ProductListViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction.RetryClicked, ProductListViewState>>) {
        // Each collection starts a fresh collection of the source, with a new gating collector
        // around the downstream one.
        source.collect(ProductFilterCollector(collector))
    }
}
