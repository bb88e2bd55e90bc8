/*
 * Wraps every incoming string unchanged as EmailChanged text and emits it downstream, suspending
 * until the downstream collector has handled it.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.FlowCollector

class DescriptionFlowCollector(
    private val collector: FlowCollector<FeedbackFormAction.EmailChanged>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An empty string is forwarded too, as EmailChanged with empty text.
        collector.emit(
            FeedbackFormAction.EmailChanged(
                text = value
            )
        )
    }
}
