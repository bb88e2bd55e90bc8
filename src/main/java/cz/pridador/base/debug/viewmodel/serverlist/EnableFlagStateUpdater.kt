/*
 * Reducer returning a copy of the server list state with the progress dialog shown.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object EnableFlagStateUpdater : ((ServerListViewState) -> ServerListViewState) {

    override fun invoke(state: ServerListViewState): ServerListViewState {
        return state.copy(progressDialogVisible = true)
    }

}
