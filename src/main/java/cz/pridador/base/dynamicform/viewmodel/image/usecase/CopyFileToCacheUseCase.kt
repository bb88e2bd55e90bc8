/*
 * Copies a picked file through FileUploadManager and maps the outcome to the caller's state type T
 * using three callbacks. Each CopyFileParams can yield onLoading, then onSuccess with the extended
 * attachment or onError.
 */
package cz.pridador.base.dynamicform.viewmodel.image.usecase

import android.net.Uri
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import data.inject.FileUploadManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class CopyFileToCacheUseCase<T>(
    private val fileHelper: FileUploadManager,
    private val onLoading: () -> T,
    private val onSuccess: (value: Value.AttachmentValue) -> T,
    private val onError: (message: StringResource) -> T
) : UseCase<CopyFileToCacheUseCase.CopyFileParams, T> {

    @OptIn(
        ExperimentalCoroutinesApi::class,
        InternalCoroutinesApi::class
    )
    override fun Flow<CopyFileParams>.process(): Flow<T> {
        // transformLatest cancels the copy for earlier params when new ones arrive, so only the
        // latest pick produces a result.
        return transformLatest {
            // A null current value is treated as empty before the prepared file is added to it.
            val value = it.value
            val uri = it.uri
            // Appends the prepared file to the attachment; emits onLoading() if copying takes too long
            emitAll(
                flow { emit(onSuccess(value.copy(value = (value.value.orEmpty().plus(fileHelper.prepareFileForUpload(uri))))))}
                .emitItemIfNotEmittedInTime(
                    onLoading()
                )
                .catchAndPrint {
                    // A caught exception is reported through onError, with its message taken from
                    // getMessageWithFallback.
                    emit(onError(it.getMessageWithFallback()))
                }
            )
        }
    }

    /**
     * Pairs the attachment to extend with the Uri of the picked file.
     */
    data class CopyFileParams(
        val value: Value.AttachmentValue,
        val uri: Uri
    )
}
