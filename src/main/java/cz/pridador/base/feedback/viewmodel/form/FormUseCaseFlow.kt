/*
 * Adapts a flow of action and state pairs into a flow of send requests, handing each upstream
 * value to FormUseCaseCollector.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.viewmodel.form.usecase.SendFeedbackUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FormUseCaseFlow(
    private val source: Flow<Pair<Any?, FeedbackFormViewState>>
) : Flow<SendFeedbackUseCase.SendFeedbackData> {
    override suspend fun collect(collector: FlowCollector<SendFeedbackUseCase.SendFeedbackData>) =
        source.collect(FormUseCaseCollector(collector))
}
