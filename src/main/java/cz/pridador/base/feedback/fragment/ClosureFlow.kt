/*
 * Turns each Closure from the upstream flow into the single FeedbackFormAction.OnCloseClicked
 * object, and ClosureFlowCollector does the mapping. Each collect call starts its own upstream
 * collection with a fresh collector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.api.dialog.slide.api.model.Closure
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClosureFlow(
    private val upstream: Flow<Closure>
) : Flow<FeedbackFormAction.OnCloseClicked> {
    override suspend fun collect(
        collector: FlowCollector<FeedbackFormAction.OnCloseClicked>
    ) {
        upstream.collect(
            collector = ClosureFlowCollector(
                collector = collector
            )
        )
    }
}
