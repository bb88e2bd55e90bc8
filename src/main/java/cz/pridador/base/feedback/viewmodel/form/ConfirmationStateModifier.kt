package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.widget.state.PlaceHolderState

internal object ConfirmationStateModifier : (FeedbackFormViewState) -> FeedbackFormViewState {
    /**
     * Back press is requested only while confirmation is Idle. Otherwise the state is copied
     * unchanged.
     */
    override fun invoke(p1: FeedbackFormViewState): FeedbackFormViewState =
        if (p1.confirmationState != PlaceHolderState.Idle) p1.copy()
        else p1.copy(
            backPress = Event(true)
        )
}
