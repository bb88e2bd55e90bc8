/*
 * Adapts a flow of action and state pairs into one carrying only AddAttachmentClicked pairs, by
 * collecting through ValidIntentCollector.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ValidIntentFlow(
    private val source: Flow<Pair<Any?, FeedbackFormViewState>>
) : Flow<Pair<Any?, FeedbackFormViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<Any?, FeedbackFormViewState>>) =
        source.collect(ValidIntentCollector(collector))
}
