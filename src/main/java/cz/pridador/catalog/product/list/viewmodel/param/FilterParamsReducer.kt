/*
 * Stores the given params as the selected filter params and copies their availabilityType into
 * filterBranch, so both parts of the state agree; all other fields keep their values.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams

internal class FilterParamsReducer(
    private val params: ProductFilterParams
) : (ParamListViewState) -> ParamListViewState {

    override fun invoke(state: ParamListViewState): ParamListViewState =
        state.copy(
            selectedFilterParams = params,
            filterBranch = state.filterBranch.copy(
                availabilityType = params.availabilityType
            )
        )
}
