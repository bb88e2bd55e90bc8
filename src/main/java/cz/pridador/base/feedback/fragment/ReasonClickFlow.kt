/*
 * Turns each Unit event from the upstream flow into FeedbackFormAction.ReasonClicked whose value
 * is the given View's tag as text, via ReasonClickFlowCollector. The View is held for as long as
 * this flow is.
 */
package cz.pridador.base.feedback.fragment

import android.view.View
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReasonClickFlow(
    private val upstream: Flow<Unit>,
    private val view: View
) :
    Flow<FeedbackFormAction.ReasonClicked> {
    override suspend fun collect(collector: FlowCollector<FeedbackFormAction.ReasonClicked>) {
        upstream.collect(
            collector = ReasonClickFlowCollector(
                collector = collector,
                view = view
            )
        )
    }
}
