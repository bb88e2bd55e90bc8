/*
 * On each collect, subscribes to the pair flow and passes every pair through
 * NonNullProductListParamsCollector. Only the non-null productListParams taken from each pair's
 * state are emitted, and the first element is ignored.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonNullProductListParamsFlow(private val actionFlow: Flow<Pair<*, *>>): Flow<ProductListParams> {
    override suspend fun collect(collector: FlowCollector<ProductListParams>) {
        actionFlow.collect(NonNullProductListParamsCollector(collector))
    }
}
