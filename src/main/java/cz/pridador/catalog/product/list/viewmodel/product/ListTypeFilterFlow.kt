/*
 * Filters a flow of back-press actions paired with the current view state. Each pair reaches the
 * collector only when the filter toolbar's list type is not the plain list.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("Unused")
internal class ListTypeFilterFlow(
    private val upstream: Flow<Pair<ProductListAction.BackPressed, ProductListViewState>>,
) : Flow<Pair<ProductListAction.BackPressed, ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction.BackPressed, ProductListViewState>>) {
        upstream
            .collect(ListTypeFilter(collector))
    }
}
