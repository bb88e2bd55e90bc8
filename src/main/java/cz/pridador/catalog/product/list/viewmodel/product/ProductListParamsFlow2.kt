/*
 * Turns action/state pairs into ProductListParams: each collect wraps the downstream collector in
 * a new ProductListParamsCollector, typed for pair input, and collects the upstream flow into it.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListParamsFlow2(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<ProductListParams> {
    override suspend fun collect(collector: FlowCollector<ProductListParams>) {
        ProductListParamsCollector<Pair<ProductListAction, ProductListViewState>>(collector).let { flow.collect(it) }
    }
}
