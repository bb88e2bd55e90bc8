/*
 * Reducer returning a copy of the server list state whose navCommand field is set to the
 * constructor's command.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateUpdater(
    private val navCommand: NavCommand
) : ((ServerListViewState) -> ServerListViewState) {

    override fun invoke(state: ServerListViewState): ServerListViewState {
        return state.copy(navCommand = navCommand)
    }

}
