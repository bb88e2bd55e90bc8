/*
 * A stateless state transformer that copies the view state with its params state set to
 * DataResult.Loading and leaves every other field as it was.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.DataResult

internal object ResetStatusStateModifier : (ProductListViewState) -> ProductListViewState {

    override fun invoke(state: ProductListViewState): ProductListViewState {
        return state.copy(paramsState = DataResult.Loading)
    }

}
