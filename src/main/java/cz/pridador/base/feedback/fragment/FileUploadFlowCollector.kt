/*
 * Emits RemoveClicked for every FileUpload it receives. Because emit suspends until downstream
 * returns, a slow downstream collector also holds back the upstream producer.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import cz.pridador.base.utils.form.model.request.FileUpload
import kotlinx.coroutines.flow.FlowCollector

class FileUploadFlowCollector(
    private val collector: FlowCollector<FeedbackFormAction.RemoveClicked>
) : FlowCollector<FileUpload> {
    override suspend fun emit(value: FileUpload) {
        collector.emit(
            FeedbackFormAction.RemoveClicked(
                file = value
            )
        )
    }
}
