/*
 * Returns a copy of the view state whose toast message is an Event holding the error's title, with
 * the progress dialog hidden.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

internal class SetTitleStateModifierB(private val errorData: ErrorData) : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) = state.copy(
        toastMsg = Event(errorData.title),
        progressDialogVisible = false,
    )
}
