/*
 * Produces a state with the progress dialog hidden and the given navigation command set, falling
 * back to NavCommand.doNothing() when the command is null.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.navigation.command.NavCommand

class SetNavCommandOrNoOpReducer(
    private val command: NavCommand?
) : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState): ParamListViewState {

        return state.copy(progressDialogVisible = false, navCommand = command ?: NavCommand.doNothing())
    }

}
