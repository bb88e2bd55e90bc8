/*
 * Maps each FileUpload from the upstream flow to FeedbackFormAction.RemoveClicked holding that
 * file, using FileUploadFlowCollector. One action is emitted per upload, in the order the upstream
 * produces them.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import cz.pridador.base.utils.form.model.request.FileUpload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FileUploadFlow(
    private val upstream: Flow<FileUpload>
) : Flow<FeedbackFormAction.RemoveClicked> {
    override suspend fun collect(
        collector: FlowCollector<FeedbackFormAction.RemoveClicked>
    ) {
        upstream.collect(
            FileUploadFlowCollector(collector = collector)
        )
    }
}
