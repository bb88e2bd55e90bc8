/*
 * State transform that marks the product count as loading and shows the progress dialog, keeping
 * every other field unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult

object ShowFlagStateModifier : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy(
            productsCnt = DataResult.Loading,
            progressDialogVisible = true
        )
    }
}
