/*
 * Stores the held product list's total as a successful product count. A null total counts as 0, so
 * total = null gives Success(0) and total = 42 gives Success(42).
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.list.model.product.data.ProductList

internal class TotalCountStateModifier(
    private val list: ProductList
) : (ParamListViewState) -> ParamListViewState {

    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy(
            productsCnt = DataResult.Success(list.total ?: 0)
        )
    }
}
