/*
 * Sets the progress dialog flag to visible and keeps every other field of the view state.
 */
package cz.pridador.catalog.product.list.viewmodel.param

internal object SetLoadedStateModifier : (ParamListViewState) -> ParamListViewState {

    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy(progressDialogVisible = true)
    }
}
