/*
 * Copies the view state so its navigation command is AppNavigation's home proxy command and the
 * progress dialog is hidden.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import app.navigation2.AppNavigation

internal class ServerListSetProxyModifier(
  private val appNavigation: AppNavigation,
) : (ServerListViewState) -> ServerListViewState {

  /**
   * homeProxy() is called on each invoke, not once when the modifier is built.
   */
  override fun invoke(old: ServerListViewState) =
    old.copy(
      navCommand = appNavigation.homeProxy(),
      progressDialogVisible = false
    )
}
