/*
 * Turns each AddAttachmentData into results of type T built by the onSuccess or onError callbacks.
 * For a given uri, the image is resized and copied into the feedback directory, then checked
 * against the size limit of the form's AttachmentValue named "files". If it fits, it is appended
 * to the current attachment list, and the add button's visibility is recomputed from maxCount.
 */
package cz.pridador.base.feedback.viewmodel.form.usecase

import android.content.ContentResolver
import android.net.Uri
import cz.pridador.base.feedback.model.data.form.AttachmentItems
import cz.pridador.base.feedback.util.FeedbackFileHelper
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import files.FileProvidersUtils
import inject.InstanceProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import app.resources.ids.FeedbackResources

/**
 * Use case for adding attachment image to feedback.
 */
internal class AddAttachmentUseCase<T>(
    private val fileProvidersUtils: FileProvidersUtils,
    private val contentResolver: InstanceProvider<ContentResolver>,
    private val onSuccess: (AttachmentItems?) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<AddAttachmentUseCase.AddAttachmentData, T> {

    /**
     * transformLatest cancels the inner flow for an older input as soon as a newer one arrives, so
     * only the latest request runs to completion.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<AddAttachmentData>.process(): Flow<T> =
        transformLatest { data ->
            emitAll(
                flow {
                    // create initial AttachmentItems
                    var attachmentItems = data.attachmentItems ?: AttachmentItems(
                        attachments = mutableListOf(),
                        addAttachmentVisible = true,
                        addFromCamera = false,
                    )

                    // no uri -> emit current items and return immediately
                    if (data.uri == null) {
                        // With no uri, nothing is copied: the existing items are emitted, or a
                        // fresh empty list with the add button visible and camera off.
                        emit(onSuccess(attachmentItems))
                        return@flow
                    }

                    // copy image to private directory
                    val newImageUri = FeedbackFileHelper.resizeAndCopyToPrivateDirectory(
                        fileProvidersUtils,
                        contentResolver,
                        data.feedbackDirectory,
                        data.uri,
                    )
                    // A null result from the resize-and-copy step ends processing with the
                    // image-processing error, and no success value follows.
                    if (newImageUri == null) {
                        // error while processing image
                        emit(onError(AndroidStringResource.fromInt(FeedbackResources.feedback_error_image_processing)))
                        return@flow
                    }

                    // get info about file from form
                    val fileValue = data.form.values.filterIsInstance<Value.AttachmentValue>()
                        .firstOrNull { it.name == "files" }

                    // no file value -> emit without items
                    if (fileValue == null) {
                        // Without a "files" attachment value, success is reported with null
                        // instead of the current items.
                        emit(onSuccess(null))
                        return@flow
                    }

                    // add uri
                    val modifiedList = attachmentItems.attachments.toMutableList()
                    // The limit is compared with the size of the copied file, not the source. When
                    // it is exceeded, an error carrying the limit as text is emitted and the file
                    // is not added. Execution then continues, so onSuccess is still emitted below
                    // with the list unchanged.
                    if (fileValue.maxAttachmentLength < fileProvidersUtils.getFileSize(newImageUri)) {
                        // File is too big
                        emit(
                            onError(
                                AndroidStringResource.fromInt(
                                    FeedbackResources.feedback_error_file_too_large,
                                    StringResource.fromString(fileValue.maxAttachmentLength.toString()),
                                )
                            )
                        )
                    } else {
                        // The entry uses the copied file's uri string, its last path segment as
                        // the name, and a generic image MIME type.
                        modifiedList.add(
                            FileUpload(
                                newImageUri.toString(),
                                newImageUri.lastPathSegment,
                                "image/*",
                            )
                        )
                    }

                    // evaluate if button is enabled
                    val maxCount = fileValue.maxCount
                    // The button stays visible only while the list is below maxCount. For example,
                    // with maxCount 3, three attachments hide it and two keep it. A null maxCount
                    // means there is no limit.
                    val isAddAttachmentEnabled = if (maxCount != null) {
                        modifiedList.size < maxCount
                    } else {
                        true
                    }

                    // apply changes
                    attachmentItems = attachmentItems.copy(
                        attachments = modifiedList,
                        addAttachmentVisible = isAddAttachmentEnabled,
                    )

                    // finally, emit new AttachmentItems
                    emit(onSuccess(attachmentItems))
                }
            )
        }

    /**
     * The form supplies the "files" limits and attachmentItems the current list, where null starts
     * an empty one. feedbackDirectory is the copy target, and uri is the picked image, where null
     * re-emits the current items.
     */
    data class AddAttachmentData(
        val form: Form,
        val attachmentItems: AttachmentItems?,
        val feedbackDirectory: String,
        val uri: Uri?,
    )
}
