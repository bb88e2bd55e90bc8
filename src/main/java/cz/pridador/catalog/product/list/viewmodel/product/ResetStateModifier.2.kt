/*
 * Stateless reducer that sets paramsInterests to Loading and leaves every other state field
 * unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.DataResult

object ResetStateModifier : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState) =
        state.copy(
            paramsInterests = DataResult.Loading,
        )
}
