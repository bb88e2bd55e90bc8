/*
 * Reduces the view state to an error state after a failure, with a toast message taken from the
 * throwable.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event

class ErrorStateReducer(private val error: Throwable) : (PeltaVioViewState) -> PeltaVioViewState {
    override fun invoke(state: PeltaVioViewState): PeltaVioViewState {
        // Other fields survive the copy; the content is set to a new DataResult.Error and the
        // message is wrapped in an Event.
        return state.copy(
            contentState = DataResult.Error(),
            toastMsg = Event(error.getMessageWithFallback()),
        )
    }
}
