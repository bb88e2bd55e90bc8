/*
 * Reducer that records the error as a DataResult.Error in proxyState, sets the toast message to an
 * Event with the error's title, and hides the progress dialog.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event

internal class TitleStateUpdater(
    private val error: ErrorData
) : ((ServerListViewState) -> ServerListViewState) {

    override fun invoke(state: ServerListViewState): ServerListViewState {
        return state.copy(
            proxyState = DataResult.Error(error),
            toastMsg = Event(error.title),
            progressDialogVisible = false
        )
    }

}
