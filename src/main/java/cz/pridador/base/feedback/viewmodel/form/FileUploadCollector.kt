/*
 * Pulls the FileUpload out of each intent–action pair by casting the intent to EditClicked. Any
 * other intent makes the cast throw ClassCastException.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector
import cz.pridador.base.utils.form.model.request.FileUpload

class FileUploadCollector(
    private val collector: FlowCollector<FileUpload>
) : FlowCollector<Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>> {
    override suspend fun emit(
        value: Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>
    ) = collector.emit(
        (value.first as FeedbackFormAction.EditClicked).file
    )
}
