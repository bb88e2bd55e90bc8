/*
 * Emits the file of each RemoveClicked action found as the first element of an incoming Pair.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.form.model.request.FileUpload
import kotlinx.coroutines.flow.FlowCollector

class FileUploadMapCollector<T>(
    private val collector: FlowCollector<FileUpload>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other shape makes the cast throw.
        val action = (value as Pair<*, *>).first as FeedbackFormAction.RemoveClicked
        val result = action.file
        collector.emit(result)
    }
}
