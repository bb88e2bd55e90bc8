/*
 * Filters action and state pairs, passing through unchanged only those whose action is
 * AddAttachmentClicked and dropping all others.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

internal class ValidIntentCollector(
    private val collector: FlowCollector<Pair<Any?, FeedbackFormViewState>>
) : FlowCollector<Pair<Any?, FeedbackFormViewState>> {
    override suspend fun emit(value: Pair<Any?, FeedbackFormViewState>) {
        if (value.first is FeedbackFormAction.AddAttachmentClicked)
            collector.emit(value)
    }
}
