/*
 * Copies the state with progressDialogVisible set false, leaving other fields unchanged.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object ClearEnabledStateModifier : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) = state.copy(progressDialogVisible = false)
}
