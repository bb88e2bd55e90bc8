/*
 * Turns an ErrorData into an error state: formItems becomes DataResult.Error and messageEvent
 * wraps the error's description, while the copy keeps every other field as it was.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event

internal class SetDescriptionReducer(private val errorData: ErrorData) : (FeedbackFormViewState) -> FeedbackFormViewState {

  override fun invoke(state: FeedbackFormViewState): FeedbackFormViewState =
    state.copy(
      formItems = DataResult.Error(errorData),
      messageEvent = Event(errorData.description),
    )

}
