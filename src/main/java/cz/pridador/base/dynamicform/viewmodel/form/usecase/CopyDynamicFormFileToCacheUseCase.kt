/*
 * Turns each request to attach a picked file into a caller-defined state. The file behind the uri
 * is prepared by the upload manager and added to the end of the attachment's existing list, which
 * is null-safe through orEmpty(), and the result is mapped through onSuccess. The onLoading result
 * goes to emitItemIfNotEmittedInTime, and any thrown error is mapped through onError with
 * getMessageWithFallback.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import android.net.Uri
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import data.inject.FileUploadManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class CopyDynamicFormFileToCacheUseCase<T>(
    private val fileHelper: FileUploadManager,
    private val onLoading: () -> T,
    private val onSuccess: (DynamicFormValue.Attachment) -> T,
    private val onError: (StringResource) -> T
) : UseCase<CopyDynamicFormFileToCacheUseCase.CopyDynamicFormFileParams, T> {

    data class CopyDynamicFormFileParams(
        val value: DynamicFormValue.Attachment,
        val uri: Uri
    )

    override fun Flow<CopyDynamicFormFileParams>.process(): Flow<T> {
        /**
         * transformLatest cancels the work still running for an earlier request when a new one
         * arrives, so only the latest pick produces a result.
         */
        return transformLatest { (value, uri) ->
            emitAll(
                flow {
                    // This runs inside a cold inner flow, so preparation starts only when that
                    // flow is collected and stops with it.
                    val fileUpload = fileHelper.prepareFileForUpload(uri)
                    // Append the prepared file to the attachments already present
                    emit(
                        onSuccess.invoke(
                            value.copy(
                                value = value.value.copy(
                                    value = value.value.value.orEmpty() + fileUpload
                                )
                            )
                        )
                    )
                }.emitItemIfNotEmittedInTime(onLoading.invoke())
                    .catchAndPrint { e: Throwable ->
                        emit(onError.invoke(e.getMessageWithFallback()))
                    }
            )
        }
    }
}
