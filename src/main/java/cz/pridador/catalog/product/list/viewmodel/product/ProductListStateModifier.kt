package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.product.data.ProductList

internal class ProductListStateModifier(
    private val list: ProductList
) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState {
        // An empty product list becomes Empty, not Success.
        val products = if (list.products.isEmpty()) DataResult.Empty else DataResult.Success(list)
        // The view switch is enabled once any products arrived. totalProducts is taken from
        // list.total.
        val filterToolbar = state.filterToolbar.copy(
            isSwitchViewEnabled = list.products.isNotEmpty(),
            totalProducts = list.total
        )
        val empty = DataResult.Empty
        return state.copy(
            productListState = products,
            titleState = list.title?.let {
                // A null title gives Empty, but title still keeps the raw null.
                DataResult.Success(StringResource.fromString(it))
            } ?: empty,
            breadcrumbsState = if (list.breadcrumbs.isNotEmpty()) {
                DataResult.Success(list.breadcrumbs)
            } else DataResult.Error(),
            title = list.title,
            filterToolbar = filterToolbar
        )
    }
}
