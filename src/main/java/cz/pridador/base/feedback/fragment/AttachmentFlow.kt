/*
 * Adapts a stream of form view states into a stream of attachment items, handing the mapping of
 * each state to AttachmentMapCollector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.model.data.form.AttachmentItems
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AttachmentFlow(
    private val source: Flow<FeedbackFormViewState>
) : Flow<AttachmentItems> {

    /**
     * Each call collects source again, so the mapping runs once for each collector.
     */
    override suspend fun collect(collector: FlowCollector<AttachmentItems>) {
        source.collect(AttachmentMapCollector(collector))
    }
}
