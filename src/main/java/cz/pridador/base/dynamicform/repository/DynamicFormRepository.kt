/*
 * Declares data access for dynamic forms. It covers submitting a form, fetching a following form
 * that may be null, and uploading attachments whose progress is observed as UploadState flows,
 * with a suspending cancel.
 */
package cz.pridador.base.dynamicform.repository

import cz.pridador.base.dynamicform.model.data.DynamicFormSubmitResult
import cz.pridador.base.dynamicform.model.data.UploadState
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.request.FileUpload
import kotlinx.coroutines.flow.Flow

interface DynamicFormRepository {
    fun uploadProgress(): Flow<UploadState>

    suspend fun submitForm(form: Form): DynamicFormSubmitResult
    suspend fun fetchNextForm(form: Form): Form?

    fun uploadAttachment(
        url: String,
        attachment: FileUpload
    ): Flow<UploadState>

    suspend fun cancelUploadAttachment()
}
