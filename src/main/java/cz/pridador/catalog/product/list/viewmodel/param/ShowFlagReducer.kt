/*
 * Marks the progress dialog visible in a copy of the state, leaving every other field untouched.
 */
package cz.pridador.catalog.product.list.viewmodel.param

object ShowFlagReducer : (ParamListViewState) -> ParamListViewState {

    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy(progressDialogVisible = true)
    }

}
