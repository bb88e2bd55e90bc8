/*
 * Reducer that replaces contentState with the given DataResult of products and leaves the progress
 * dialog flag, error message and navigation command unchanged.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts

internal class ProductsStateModifier(private val products: DataResult<DetailProductListProducts>) :
    (DetailProductListViewState) -> DetailProductListViewState {
    override fun invoke(state: DetailProductListViewState): DetailProductListViewState =
        state.copy(contentState = products)
}
