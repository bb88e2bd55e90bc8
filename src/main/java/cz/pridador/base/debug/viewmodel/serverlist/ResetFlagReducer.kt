/*
 * Returns a copy of the state with the progress dialog hidden, other fields unchanged.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object ResetFlagReducer : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) =
        state.copy(progressDialogVisible = false)
}
