package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetResourceReducer(private val resource: StringResource) : (FeedbackFormViewState) -> FeedbackFormViewState {

  /**
   * Sets only errorMsg; formItems, comment and other fields keep their current values.
   */
  override fun invoke(state: FeedbackFormViewState): FeedbackFormViewState =
    state.copy(
      errorMsg = Event(resource),
    )

}
