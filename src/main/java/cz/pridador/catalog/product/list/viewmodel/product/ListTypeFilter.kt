package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.ProductList

import kotlinx.coroutines.flow.FlowCollector

internal class ListTypeFilter<in T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    // Passes values on only while the product list is not shown as a plain list
    override suspend fun emit(value: T) {
        // Only the Pair itself is checked at runtime; its component types are erased.
        val (_, state) = value as Pair<ProductListAction.BackPressed, ProductListViewState>
        // Values arriving while the list type is List are dropped, not delayed.
        if (state.filterToolbar.productListType != ProductList.Type.List) collector.emit(value)
    }
}
