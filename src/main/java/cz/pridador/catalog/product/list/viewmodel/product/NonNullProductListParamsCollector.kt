/*
 * Reads the second element of each pair as a ProductListViewState and emits its productListParams
 * downstream, skipping pairs whose params are null.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.FlowCollector

internal class NonNullProductListParamsCollector(private val collector: FlowCollector<ProductListParams>) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        val (_, currentState) = value
        // A second element of any other type throws ClassCastException.
        currentState as ProductListViewState
        currentState.productListParams?.let { collector.emit(it) }
    }
}
