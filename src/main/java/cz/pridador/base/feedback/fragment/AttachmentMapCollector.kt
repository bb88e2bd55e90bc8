/*
 * Takes the attachment items out of each form view state and passes them to the wrapped collector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.model.data.form.AttachmentItems
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class AttachmentMapCollector(
    private val collector: FlowCollector<AttachmentItems>
) : FlowCollector<FeedbackFormViewState> {

    override suspend fun emit(value: FeedbackFormViewState) {
        // A state without form data, or whose attachment is null, is skipped, so downstream sees
        // only non-null items and nothing for such states.
        val items = value.formItems.getData()?.attachment ?: return
        collector.emit(items)
    }
}
