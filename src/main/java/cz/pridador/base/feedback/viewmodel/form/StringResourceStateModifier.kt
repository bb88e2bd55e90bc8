/*
 * Returns a copy of the view state whose confirmationState becomes a ProgressWithSuccess
 * placeholder showing the stored string resource. Every other field is copied unchanged.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState

private class StringResourceStateModifier(
    private val resource: StringResource,
) : (FeedbackFormViewState) -> FeedbackFormViewState {

    override fun invoke(state: FeedbackFormViewState): FeedbackFormViewState =
        state.copy(confirmationState = PlaceHolderState.ProgressWithSuccess(resource))

}
