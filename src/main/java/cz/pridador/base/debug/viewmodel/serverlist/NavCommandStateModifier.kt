/*
 * Builds a state reducer that returns a copy of the server-list state carrying the stored
 * navigation command, with the progress dialog hidden.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.navigation.command.NavCommand

@Suppress("unused")
internal class NavCommandStateModifier(
	private val navCommand: NavCommand
) : (ServerListViewState) -> ServerListViewState {
	override fun invoke(state: ServerListViewState) = state.copy(
		navCommand = navCommand,
		progressDialogVisible = false,
	)
}
