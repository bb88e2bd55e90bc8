/*
 * Maps each action and state pair to a comment validation request, pairing the comment in the
 * loaded form items with the action's new text.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.viewmodel.form.usecase.ValidateTextValueUseCase
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class CommentValueCollector(
    private val collector: FlowCollector<ValidateTextValueUseCase.ValidateParams>
) : FlowCollector<Pair<Any?, FeedbackFormViewState>> {
    override suspend fun emit(value: Pair<Any?, FeedbackFormViewState>) {
        (value.first as FeedbackFormAction.CommentChanged).apply {
            // When form items are not loaded or hold no comment, nothing is emitted.
            value.second.formItems.getData()?.comment?.let {
                collector.emit(ValidateTextValueUseCase.ValidateParams(it, text))
            }
        }
    }
}
