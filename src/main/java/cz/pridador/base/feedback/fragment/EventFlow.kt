/*
 * Turns each Unit from source into a FeedbackFormAction.OnSendClicked action, with
 * EventMapCollector doing the mapping of each item.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlow(
    private val source: Flow<Unit>
) : Flow<FeedbackFormAction.OnSendClicked> {

    /**
     * Each Unit from source becomes one action, in the same order.
     */
    override suspend fun collect(collector: FlowCollector<FeedbackFormAction.OnSendClicked>) {
        source.collect(EventMapCollector(collector))
    }
}
