/*
 * Reads the product list params from the view state held as the second item of each upstream pair,
 * and passes them on only when set.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.FlowCollector

class ProductListParamsCollector<T>(
    private val collector: FlowCollector<ProductListParams>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val productListParams = ((value as Pair<*, *>).second as ProductListViewState).productListParams
        // A state whose params are null emits nothing, so downstream sees no value for that pair.
        if (productListParams != null) {
            collector.emit(productListParams)
        }
    }
}
