package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.list.model.param.data.ParamList

class SetParamListStateModifier(
    private val list: ParamList,
) : (ProductListViewState) -> ProductListViewState {
    /**
     * Replaces paramsState with Success; ResetStatusStateModifier sets it back to Loading.
     */
    override fun invoke(state: ProductListViewState) = state.copy(
        paramsState = DataResult.Success(list),
    )
}
