/*
 * Returns a copy of the view state with commentValidationState set to the stored integer. Other
 * fields are unchanged.
 */
package cz.pridador.base.feedback.viewmodel.form

internal class StateIntModifier(
    private val commentValidationState: Int,
) : (FeedbackFormViewState) -> FeedbackFormViewState {

    override fun invoke(state: FeedbackFormViewState): FeedbackFormViewState =
        state.copy(commentValidationState = commentValidationState)

}
