/*
 * Deletes one uploaded file through FileUploadManager and drops it from an attachment field's
 * list, reporting the outcome through caller-supplied builders. Each request runs an inner flow
 * that performs the deletion and emits the updated attachment; onLoading() is handed to
 * emitItemIfNotEmittedInTime, and failures are mapped to onError with a fallback message.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import data.inject.FileUploadManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class RemoveFileFromCacheUseCase<T>(
    private val fileHelper: FileUploadManager,
    private val onLoading: () -> T,
    private val onSuccess: (DynamicFormValue.Attachment) -> T,
    private val onError: (StringResource) -> T
) : UseCase<RemoveFileFromCacheUseCase.RemoveFileParams, T> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<RemoveFileParams>.process(): Flow<T> =
        transformLatest { param ->
            val value = param.value
            val file = param.file

            emitAll(
                flow {
                    fileHelper.deleteFile(file)
                    // Entries are matched by uri, so every entry sharing the deleted file's uri is
                    // dropped, and a null list stays null.
                    val newFiles = value.value.value?.filterNot { it.uri == file.uri }
                    emit(onSuccess(value.copy(value = value.value.copy(value = newFiles))))
                }.emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                        emit(onError(it.getMessageWithFallback()))
                    }
            )
        }

    data class RemoveFileParams(
        val value: DynamicFormValue.Attachment,
        val file: FileUpload
    )
}
