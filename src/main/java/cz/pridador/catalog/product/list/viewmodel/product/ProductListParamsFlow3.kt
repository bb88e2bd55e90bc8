/*
 * On each collect, subscribes to the pair flow and emits the params of each pair's ViewInitialized
 * action through ProductListParamsCollector. The state in the second element is ignored.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListParamsFlow3(private val actionFlow: Flow<Pair<*, *>>): Flow<ProductListParams> {
    override suspend fun collect(collector: FlowCollector<ProductListParams>) {
        actionFlow.collect(ProductListParamsCollector(collector))
    }
}
