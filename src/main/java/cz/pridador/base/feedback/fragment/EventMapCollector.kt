/*
 * Replaces every incoming Unit with the OnSendClicked action.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.FlowCollector

class EventMapCollector(
    private val collector: FlowCollector<FeedbackFormAction.OnSendClicked>
) : FlowCollector<Unit> {

    /**
     * The value carries no data, so only the arrival of an item matters: one input gives one
     * emission.
     */
    override suspend fun emit(value: Unit) {
        collector.emit(FeedbackFormAction.OnSendClicked)
    }
}
