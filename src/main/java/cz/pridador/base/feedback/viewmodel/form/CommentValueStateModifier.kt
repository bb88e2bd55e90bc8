/*
 * Builds a state reducer that puts the given text value in place of the comment in the loaded form
 * items.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData

internal class CommentValueStateModifier(
    private val value: Value.TextValue
) : (FeedbackFormViewState) -> FeedbackFormViewState {
    override fun invoke(state: FeedbackFormViewState): FeedbackFormViewState =
        state.copy(
            formItems = state.formItems.getData()?.let {
                DataResult.Success(it.copy(comment = value))
            } ?: state.formItems
        )

}
