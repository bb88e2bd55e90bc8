/*
 * Builds a send request from each state once both the form and the feedback directory path are
 * present, then emits it downstream; the action half of the pair is ignored.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.model.data.form.FeedbackFormItems
import cz.pridador.base.feedback.viewmodel.form.usecase.SendFeedbackUseCase
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class FormUseCaseCollector(
    private val collector: FlowCollector<SendFeedbackUseCase.SendFeedbackData>
) : FlowCollector<Pair<Any?, FeedbackFormViewState>> {
    override suspend fun emit(value: Pair<Any?, FeedbackFormViewState>) {
        value.second.form?.let {
            // If either the form or the path is null, the chain ends in null and nothing is
            // emitted; when form items are not loaded, a default FeedbackFormItems() is sent
            // instead.
            value.second.feedbackDirectoryPath?.let { feedbackDirectoryPath ->
                SendFeedbackUseCase.SendFeedbackData(
                    it,
                    value.second.formItems.getData() ?: FeedbackFormItems(),
                    feedbackDirectoryPath
                )
            }
        }?.let { data ->
            collector.emit(data)
        }
    }
}
