/*
 * Reducer that copies the state with cameraFilePath replaced by the stored path.
 */
package cz.pridador.base.feedback.viewmodel.form

internal class TextFieldReducer(
    private val cameraFilePath: String,
) : (FeedbackFormViewState) -> FeedbackFormViewState {
    override fun invoke(state: FeedbackFormViewState) = state.copy(
        cameraFilePath = cameraFilePath,
    )
}
