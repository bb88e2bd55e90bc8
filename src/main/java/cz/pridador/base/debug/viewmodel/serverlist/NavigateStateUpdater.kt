/*
 * Reducer that puts its captured navigation command into a copy of the state, leaving the other
 * fields as they were.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavigateStateUpdater(
    private val navCommand: NavCommand
) : ((ServerListViewState) -> ServerListViewState) {

    override fun invoke(state: ServerListViewState): ServerListViewState {
        return state.copy(navCommand = navCommand)
    }

}
