/*
 * Replaces only the branch list inside filterBranch with the branches given at construction,
 * keeping every other field of the state and of filterBranch.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.CityBranch

internal class FilterBranchReducer(
    private val branches: List<CityBranch.Branch>
) : (ParamListViewState) -> ParamListViewState {

    override fun invoke(state: ParamListViewState): ParamListViewState =
        state.copy(
            filterBranch = state.filterBranch.copy(
                branches = branches
            )
        )
}
