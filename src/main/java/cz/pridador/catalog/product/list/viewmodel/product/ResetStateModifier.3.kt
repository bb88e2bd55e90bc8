/*
 * A state modifier that returns a copy of the state with paramsState set to an argument-less
 * DataResult.Error and every other field kept.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.DataResult

public object ResetStateModifier : (ProductListViewState) -> ProductListViewState {
    public override fun invoke(it: ProductListViewState): ProductListViewState = it.copy(
        paramsState = DataResult.Error(),
    )
}
