/*
 * Maps intent–action pairs to their files by collecting the source through a FileUploadCollector,
 * so every intent reaching it must be EditClicked.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import cz.pridador.base.utils.form.model.request.FileUpload

class FileUploadFlow(
    private val source: Flow<Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>>
) : Flow<FileUpload> {
    override suspend fun collect(
        collector: FlowCollector<FileUpload>
    ) = source.collect(FileUploadCollector(collector))
}
