package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.widget.state.PlaceHolderState
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmationInProgressCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<FeedbackFormViewState> {

    /**
     * Emits for every state; any confirmationState other than Idle yields true.
     */
    override suspend fun emit(value: FeedbackFormViewState) {
        downstream.emit(value.confirmationState !is PlaceHolderState.Idle)
    }

}
