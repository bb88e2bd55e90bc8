/*
 * Returns a copy of the view state with the progress dialog hidden.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object ClearFlagStateModifier : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) = state.copy(progressDialogVisible = false)
}
