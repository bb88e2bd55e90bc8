/*
 * Wraps a flow of action and state pairs so that collecting it yields comment validation requests,
 * handing each upstream value to a CommentValueCollector bound to the downstream collector.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.viewmodel.form.usecase.ValidateTextValueUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommentValueFlow(
    private val source: Flow<Pair<Any?, FeedbackFormViewState>>
) : Flow<ValidateTextValueUseCase.ValidateParams> {
    override suspend fun collect(collector: FlowCollector<ValidateTextValueUseCase.ValidateParams>) =
        source.collect(CommentValueCollector(collector))
}
