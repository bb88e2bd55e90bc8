/*
 * Returns a copy of the view state that carries the given navigation command and hides the
 * progress dialog in the same step.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.navigation.command.NavCommand

internal class SetNavCommandStateModifier(private val command: NavCommand) : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState): ServerListViewState = state.copy(navCommand = command, progressDialogVisible = false)
}
