/*
 * Emits ReasonClicked with the View's tag converted to a string. The Unit value carries nothing,
 * so the tag, read at emission time, is the only payload.
 */
package cz.pridador.base.feedback.fragment

import android.view.View
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.FlowCollector

class ReasonClickFlowCollector(
    private val collector: FlowCollector<FeedbackFormAction.ReasonClicked>,
    private val view: View
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(
            FeedbackFormAction.ReasonClicked(
                value = view.tag.toString()
            )
        )
    }
}
