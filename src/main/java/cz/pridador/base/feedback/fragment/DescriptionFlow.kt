/*
 * Maps each string from the upstream flow to FeedbackFormAction.EmailChanged, and
 * DescriptionFlowCollector does the wrapping. Each collect call starts a separate upstream
 * collection.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DescriptionFlow(
    private val upstream: Flow<String>
) : Flow<FeedbackFormAction.EmailChanged> {
    override suspend fun collect(
        collector: FlowCollector<FeedbackFormAction.EmailChanged>
    ) {
        upstream.collect(
            collector = DescriptionFlowCollector(
                collector = collector
            )
        )
    }
}
