/*
 * Returns a copy of the view state with the progress dialog shown, leaving every other field as it
 * was.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object ServerListClearLoadingModifier : (ServerListViewState) -> ServerListViewState {

  override fun invoke(old: ServerListViewState) =
    old.copy(progressDialogVisible = true)
}
