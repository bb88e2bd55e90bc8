/*
 * Returns a copy of the state with the progress dialog shown; no other field changes.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object EnableLoadingReducer : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) =
        state.copy(progressDialogVisible = true)
}
