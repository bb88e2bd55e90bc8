/*
 * Turns a stream of upload requests into screen states by uploading one file to a form's
 * attachment field and reporting progress, success or failure through the caller's three
 * callbacks. Each upload's result flow is merged with the repository's progress flow. A loading
 * state is emitted first. Failures become either the unchanged attachments or an error message.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.dynamicform.model.data.UploadState
import cz.pridador.base.dynamicform.repository.DynamicFormRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.toArrayList
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import java.util.concurrent.CancellationException

/**
 * The callbacks map each outcome into the caller's own state type T.
 */
class UploadFileUseCase<T>(
    val repository: DynamicFormRepository,
    val onLoading: (Attachments) -> T,
    val onSuccess: (Attachments) -> T,
    val onError: (StringResource) -> T
) : UseCase<UploadFileUseCase.Params, T> {

    /**
     * transformLatest cancels the block for the previous Params when a new one arrives, so only
     * the latest file's states reach the collector.
     */
    override fun Flow<Params>.process(): Flow<T> =
        transformLatest { params ->
            val uploads = merge(
                repository.uploadAttachment(
                    params.attachments.value.uploadUrl,
                    params.newFile.copy(maxUploadSize = params.attachments.value.maxAttachmentSize)
                ),
                repository.uploadProgress()
            ).map { uploadState ->
                when (uploadState) {
                    is UploadState.Uploading -> {
                        // Progress updates keep the current attachment list and block starting
                        // another upload until this one ends.
                        onLoading(
                            params.attachments.copy(
                                uploadingFile = params.newFile.copy(uploadProgress = uploadState.progress),
                                uploadNexEnabled = false
                            )
                        )
                    }
                    is UploadState.Uploaded -> {
                        // The new attachment pairs the server id with the local file name and
                        // leaves its second field null.
                        val attachments = params.attachments.attachments.toArrayList()
                        attachments.add(
                            Value.BlobAttachmentValue.Attachment(uploadState.id, null, params.newFile.fileName)
                        )
                        // The new id is appended to both the value ids and the attachment list.
                        // uploadNexEnabled is true when maxCount is null; with maxCount 3, reaching 3
                        // attachments makes it false.
                        onSuccess(
                            params.attachments.copy(
                                value = params.attachments.value.copy(
                                    value = params.attachments.value.value
                                        .orEmpty()
                                        .toArrayList()
                                        .apply { add(uploadState.id) }
                                ),
                                attachments = attachments,
                                uploadingFile = null,
                                uploadNexEnabled = params.attachments.value.maxCount?.let { maxCount -> attachments.size < maxCount }
                                    ?: true
                            )
                        )
                    }
                }
            }.let { flow ->
                flow.onStart<T> {
                    // Emitted before any upload state, showing the file as pending with uploads
                    // disabled.
                    emit(onLoading(params.attachments.copy(uploadingFile = params.newFile, uploadNexEnabled = false)))
                }.catchAndPrint(
                    {
                        // Cancellation emits onSuccess with the original attachments, so the state
                        // returns to what it was before the upload. Any other failure emits
                        // onError with the exception's message or a fallback.
                        when (it) {
                            is CancellationException -> emit(onSuccess(params.attachments))
                            else -> emit(onError(it.messageWithFallback()))
                        }
                    }
                )
            }

            // Collecting inside transformLatest ties the upload's lifetime to the current Params.
            emitAll(uploads)
        }

    /**
     * newFile's maxUploadSize is replaced by the field's maxAttachmentSize before the upload.
     */
    data class Params(
        val attachments: Attachments,
        val newFile: FileUpload
    )
}
