/*
 * Filters action–state pairs, forwarding only those whose state holds product list params other
 * than the Category kind; pairs for category listings are dropped without emitting anything.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.FlowCollector

class NonCategoryParamsCollector(private val downstream: FlowCollector<Pair<ProductListAction, ProductListViewState>>) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(
        value: Pair<ProductListAction, ProductListViewState>
    ) {
        if (value.second.productListParams !is ProductListParams.Category) {
            downstream.emit(value)
        }
    }
}
