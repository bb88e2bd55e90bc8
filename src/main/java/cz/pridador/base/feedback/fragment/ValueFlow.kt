/*
 * Turns each Unit from source into a FeedbackFormAction.AddAttachmentClicked action, with
 * ValueMapCollector doing the mapping of each item.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueFlow(
    private val source: Flow<Unit>
) : Flow<FeedbackFormAction.AddAttachmentClicked> {

    /**
     * One action is emitted for each source item, in the same order.
     */
    override suspend fun collect(collector: FlowCollector<FeedbackFormAction.AddAttachmentClicked>) {
        source.collect(ValueMapCollector(collector))
    }
}
