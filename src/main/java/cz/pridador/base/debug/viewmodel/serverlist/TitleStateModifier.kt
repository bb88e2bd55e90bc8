/*
 * Holds an error and, when invoked, puts its title into the state as a toast Event and hides the
 * progress dialog in the same copy.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

internal class TitleStateModifier(private val error: ErrorData) : (ServerListViewState) -> ServerListViewState {
    override fun invoke(state: ServerListViewState) =
        state.copy(toastMsg = Event(error.title), progressDialogVisible = false)
}
