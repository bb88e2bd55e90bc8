/*
 * Copies the view state so the error's title becomes the toast message, wrapped in an Event, and
 * hides the progress dialog.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

/**
 * errorData is fixed when the modifier is built, and each invoke reads its title.
 */
internal class ServerListSetTitleModifier(
  private val errorData: ErrorData,
) : (ServerListViewState) -> ServerListViewState {

  override fun invoke(old: ServerListViewState) =
    old.copy(
      toastMsg = Event(errorData.title),
      progressDialogVisible = false
    )
}
