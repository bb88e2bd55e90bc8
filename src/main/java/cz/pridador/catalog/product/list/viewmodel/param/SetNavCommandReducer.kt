/*
 * Returns a copy of the state with the progress dialog hidden and navCommand replaced by the
 * non-null command given at construction.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.navigation.command.NavCommand

class SetNavCommandReducer(
    private val command: NavCommand
) : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState): ParamListViewState {

        return state.copy(progressDialogVisible = false, navCommand = command)
    }

}
