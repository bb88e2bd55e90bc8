/*
 * Turns each incoming attachment value into a result of type T by appending the most recently
 * modified file from the upload manager and mapping the outcome through onSuccess, or through
 * onError when reading fails.
 */
package cz.pridador.base.dynamicform.viewmodel.image.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Value.AttachmentValue
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import data.inject.FileUploadManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class PictureTakenUseCase<T>(
    private val fileHelper: FileUploadManager,
    private val onSuccess: (attachment: AttachmentValue) -> T,
    private val onError: (message: StringResource) -> T
) : UseCase<AttachmentValue, T> {

    override fun Flow<AttachmentValue>.process(): Flow<T> {
        // A newer attachment cancels the still-running block for the previous one.
        return transformLatest { attachment ->
            val flow = flow<T> {
                // A null file throws here, so it goes to the error handler below.
                val file = checkNotNull(fileHelper.getLastModified()) { "Failed to read file" }
                // Append the newly taken picture to the already attached files
                val newValue = attachment.copy(value = attachment.value.orEmpty() + file)
                emit(onSuccess(newValue))
            }.catchAndPrint { error -> emit(onError(error.getMessageWithFallback())) }

            // Failures are handled inside this inner flow, so the outer flow continues with later
            // attachments.
            emitAll(flow)
        }
    }
}
