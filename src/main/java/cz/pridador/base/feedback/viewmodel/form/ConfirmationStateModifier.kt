/*
 * Reducer run on back press, which asks to leave the screen only while the confirmation
 * placeholder is idle.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.widget.state.PlaceHolderState

internal object ConfirmationStateModifier : (FeedbackFormViewState) -> FeedbackFormViewState {
    override fun invoke(state: FeedbackFormViewState): FeedbackFormViewState =
        if (state.confirmationState != PlaceHolderState.Idle) state.copy()
        else state.copy(
            backPress = Event(true)
        )
}
