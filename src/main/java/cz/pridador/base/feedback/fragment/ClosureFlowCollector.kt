/*
 * Downstream half of ClosureFlow, which emits the same OnCloseClicked object for whatever Closure
 * arrives.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.api.dialog.slide.api.model.Closure
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.FlowCollector

class ClosureFlowCollector(
    private val collector: FlowCollector<FeedbackFormAction.OnCloseClicked>
) : FlowCollector<Closure> {
    override suspend fun emit(value: Closure) {
        // The Closure is ignored, so three closures yield three identical OnCloseClicked
        // emissions.
        collector.emit(FeedbackFormAction.OnCloseClicked)
    }
}
