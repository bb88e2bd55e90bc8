/*
 * A state reducer that returns a copy of the given state with branches set to a successful
 * DataResult holding the branches passed to the constructor.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.list.model.param.data.CityBranches

/**
 * Updates [ParamListViewModel]'s state by [branches] data.
 */
internal class CityBranchesStateModifier(private val branches: CityBranches) : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState) =
        state.copy(
            branches = DataResult.Success(branches)
        )
}
