/*
 * Wraps every received string as CommentChanged text and emits it downstream. Repeated identical
 * strings are forwarded each time because nothing here filters duplicates.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.FlowCollector

class ReasonFlowCollector(
    private val collector: FlowCollector<FeedbackFormAction.CommentChanged>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(
            FeedbackFormAction.CommentChanged(
                text = value
            )
        )
    }
}
