package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams

internal class FilterParamsReducer(
    private val params: ProductFilterParams
) : (ParamListViewState) -> ParamListViewState {

    override fun invoke(stateModifier: ParamListViewState): ParamListViewState =
        stateModifier.copy(
            selectedFilterParams = params,
            filterBranch = stateModifier.filterBranch.copy(
                availabilityType = params.availabilityType
            )
        )
}
