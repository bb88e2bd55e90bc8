/*
 * Takes the ProductListViewState from the second element of each Pair and emits its
 * productListParams only when they are Category params; any other params are dropped with no
 * emission.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.FlowCollector

class CategoryParamsCollector<T>(
    private val collector: FlowCollector<ProductListParams.Category>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val params = ((value as Pair<*, *>).second as ProductListViewState).productListParams
        if (params is ProductListParams.Category) {
            collector.emit(params)
        }
    }
}
