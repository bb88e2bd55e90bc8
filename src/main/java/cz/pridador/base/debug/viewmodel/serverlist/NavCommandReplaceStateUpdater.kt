/*
 * Reducer that stores the navigation command given at construction into a copy of the state,
 * replacing any previous command.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandReplaceStateUpdater(
    private val navCommand: NavCommand
) : ((ServerListViewState) -> ServerListViewState) {

    override fun invoke(state: ServerListViewState): ServerListViewState {
        return state.copy(navCommand = navCommand)
    }

}
