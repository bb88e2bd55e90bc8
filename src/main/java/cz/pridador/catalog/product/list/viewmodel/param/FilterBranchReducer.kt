package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.CityBranch

internal class FilterBranchReducer(
    private val branches: List<CityBranch.Branch>
) : (ParamListViewState) -> ParamListViewState {

    /**
     * Replaces only the branch list; availabilityType and other filterBranch fields carry over.
     */
    override fun invoke(stateModifier: ParamListViewState): ParamListViewState =
        stateModifier.copy(
            filterBranch = stateModifier.filterBranch.copy(
                branches = branches
            )
        )
}
