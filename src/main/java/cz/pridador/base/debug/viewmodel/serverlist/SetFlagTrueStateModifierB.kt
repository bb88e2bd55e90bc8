/*
 * Returns a copy of the view state with the progress dialog shown.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object SetFlagTrueStateModifierB : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) = state.copy(progressDialogVisible = true)
}
