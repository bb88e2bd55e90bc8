/*
 * Wraps each received FileUpload in EditClicked and passes it on. An exception thrown downstream
 * propagates out of emit and ends the upstream collection.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import cz.pridador.base.utils.form.model.request.FileUpload
import kotlinx.coroutines.flow.FlowCollector

class FileRemovalFlowCollector(
    private val collector: FlowCollector<FeedbackFormAction.EditClicked>
) : FlowCollector<FileUpload> {
    override suspend fun emit(value: FileUpload) {
        collector.emit(
            FeedbackFormAction.EditClicked(
                file = value
            )
        )
    }
}
