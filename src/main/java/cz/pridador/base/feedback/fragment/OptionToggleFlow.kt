/*
 * Turns each Boolean from the upstream flow into FeedbackFormAction.OptionChanged, keyed by the
 * tag of the given f_2. The same f_2 goes to every OptionToggleFlowCollector created when this
 * flow is collected.
 */
package cz.pridador.base.feedback.fragment

import androidx.appcompat.widget.f_2
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptionToggleFlow(
    private val upstream: Flow<Boolean>,
    private val view: f_2
) : Flow<FeedbackFormAction.OptionChanged> {

    override suspend fun collect(collector: FlowCollector<FeedbackFormAction.OptionChanged>) {
        upstream.collect(
            collector = OptionToggleFlowCollector(
                collector = collector,
                view = view
            )
        )
    }
}
