/*
 * Returns a copy showing the progress dialog; every other field stays as it was.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object SetLoadingStateModifier : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) = state.copy(progressDialogVisible = true)
}
