/*
 * Shows the progress dialog by copying the view state with progressDialogVisible set to true.
 */
package cz.pridador.base.debug.viewmodel.serverlist

internal object ServerListSetLoadingModifier : (ServerListViewState) -> ServerListViewState {

  override fun invoke(old: ServerListViewState) =
    old.copy(progressDialogVisible = true)
}
