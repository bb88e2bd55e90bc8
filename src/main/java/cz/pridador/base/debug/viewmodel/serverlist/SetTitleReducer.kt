/*
 * Wraps the error's title in an Event for toastMsg and hides the progress dialog in the same copy,
 * so both fields change together.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

internal class SetTitleReducer(private val error: ErrorData) : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) =
        state.copy(toastMsg = Event(error.title), progressDialogVisible = false)
}
