/*
 * Returns a copy of the view state with the progress dialog hidden and every other field
 * unchanged.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object ServerListClearErrorModifier : (ServerListViewState) -> ServerListViewState {

  override fun invoke(old: ServerListViewState) =
    old.copy(progressDialogVisible = false)
}
