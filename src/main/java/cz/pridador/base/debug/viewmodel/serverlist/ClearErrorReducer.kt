/*
 * Returns a copy of the state with the progress dialog hidden; every other field stays unchanged.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object ClearErrorReducer : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) =
        state.copy(progressDialogVisible = false)
}
