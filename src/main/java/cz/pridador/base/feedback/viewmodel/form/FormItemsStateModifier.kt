/*
 * Applies a loaded form to the view state: wraps its feedbackFormItems in DataResult.Success and
 * stores its form, keeping every other field.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.model.data.form.FeedbackFormItemsWithForm
import cz.pridador.base.utils.mvi.DataResult

internal class FormItemsStateModifier(
    private val form: FeedbackFormItemsWithForm
) : (FeedbackFormViewState) -> FeedbackFormViewState {

    override fun invoke(state: FeedbackFormViewState): FeedbackFormViewState = state.copy(
        formItems = DataResult.Success(form.feedbackFormItems),
        form = form.form
    )
}
