/*
 * State transform that returns a copy of the view state with its content marked as an error and
 * all other fields kept.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult

object DefaultStateModifier : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy(
            contentState = DataResult.Error()
        )
    }
}
