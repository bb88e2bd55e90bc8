/*
 * Takes the first element of each pair as a ProductListIntent.ViewInitialized and emits the params
 * it carries.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListParamsCollector(private val collector: FlowCollector<ProductListParams>) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        val (action) = value
        // Any other action throws ClassCastException, so the upstream must contain only this
        // intent.
        action as ProductListIntent.ViewInitialized
        collector.emit(action.params)
    }
}
