/*
 * Returns a copy with progressDialogVisible set true; nothing else changes.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object SetEnabledStateModifier : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) = state.copy(progressDialogVisible = true)
}
