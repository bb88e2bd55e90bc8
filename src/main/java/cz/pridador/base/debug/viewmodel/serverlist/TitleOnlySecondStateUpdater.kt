/*
 * Reducer built from error data: it wraps the error title in an Event as the toast message and
 * hides the progress dialog, with other fields unchanged.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event

internal class TitleOnlySecondStateUpdater(
    private val error: ErrorData
) : ((ServerListViewState) -> ServerListViewState) {

    override fun invoke(state: ServerListViewState): ServerListViewState {
        return state.copy(
            toastMsg = Event(error.title),
            progressDialogVisible = false
        )
    }

}
