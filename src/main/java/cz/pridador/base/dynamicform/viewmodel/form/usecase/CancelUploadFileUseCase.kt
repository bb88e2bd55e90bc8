/*
 * For each Attachments item, asks the repository to cancel the current upload and then emits
 * onSuccess for a copy with uploadingFile cleared. transformLatest cancels the work for an earlier
 * item as soon as a newer one arrives.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.dynamicform.repository.DynamicFormRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class CancelUploadFileUseCase<T>(
    val repository: DynamicFormRepository,
    val onSuccess: (Attachments) -> T
) : UseCase<Attachments, T> {

    override fun Flow<Attachments>.process(): Flow<T> =
        transformLatest { data ->
            emitAll(
                flow {
                    repository.cancelUploadAttachment()
                    emit(onSuccess(data.copy(uploadingFile = null)))
                }.catchAndPrint {
                    emit(onSuccess(data.copy(uploadingFile = null)))
                }
            )
        }
}
