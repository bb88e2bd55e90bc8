/*
 * Replaces every incoming Unit with a new AddAttachmentClicked action built from fixed arguments.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.FlowCollector

class ValueMapCollector(
    private val collector: FlowCollector<FeedbackFormAction.AddAttachmentClicked>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // A new action is created for each item, always with the same arguments whatever the
        // input.
        collector.emit(FeedbackFormAction.AddAttachmentClicked(1, 2, 3))
    }
}
