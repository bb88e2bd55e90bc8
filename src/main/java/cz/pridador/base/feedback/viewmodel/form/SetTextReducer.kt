/*
 * Replaces only the comment text of the state with the given string and keeps every other field.
 */
package cz.pridador.base.feedback.viewmodel.form

internal class SetTextReducer(private val text: String) : (FeedbackFormViewState) -> FeedbackFormViewState {

  override fun invoke(state: FeedbackFormViewState): FeedbackFormViewState =
    state.copy(
      comment = text,
    )

}
