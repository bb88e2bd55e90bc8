/*
 * Turns each upstream element into the FileUpload it carries via FileUploadMapCollector, so
 * upstream must hold only RemoveClicked pairs.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.form.model.request.FileUpload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FileUploadFlow<T>(
    private val upstream: Flow<T>,
) : Flow<FileUpload> {

    override suspend fun collect(collector: FlowCollector<FileUpload>) {
        return upstream.collect(FileUploadMapCollector(collector))
    }
}
