/*
 * Wraps an upstream action/state flow so that each collection sees only OnPriceKillerScrolled
 * pairs, through a fresh ThirdTypeFilterCollector per collect call.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThirdTypeFilterFlow(
    private val upstream: Flow<Pair<ProductListAction, ProductListViewState>>
) : Flow<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
        upstream.collect(ThirdTypeFilterCollector(collector))
    }
}
