/*
 * Maps each string from the upstream flow to FeedbackFormAction.CommentChanged through
 * ReasonFlowCollector. The flow is cold, so nothing is read upstream until something collects it.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReasonFlow2(
    private val upstream: Flow<String>
) : Flow<FeedbackFormAction.CommentChanged> {
    override suspend fun collect(
        collector: FlowCollector<FeedbackFormAction.CommentChanged>
    ) {
        upstream.collect(
            collector = ReasonFlowCollector(
                collector = collector
            )
        )
    }
}
