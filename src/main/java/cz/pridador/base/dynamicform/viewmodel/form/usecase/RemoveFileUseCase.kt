/*
 * Removes one attachment by id from both an Attachments holder and the matching blob entry of a
 * Form, then hands the updated pair to onSuccess to build the output. Because of transformLatest,
 * a newer Params cancels unfinished work for an older one, though each run here emits once and
 * finishes at once.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class RemoveFileUseCase<T : Any>(
    private val onSuccess: (Attachments, Form) -> T,
) : UseCase<RemoveFileUseCase.Params, T> {

    override fun Flow<Params>.process(): Flow<T> = transformLatest { params ->
        emitAll(
            flow {
                // The attachment objects and the id list in value are filtered by the same id so
                // they stay in step; an unknown id leaves both unchanged.
                val newAttachments = params.attachments.attachments.filter { attachment -> attachment.id != params.removedAttachmentId }
                // A null id list stays null rather than becoming empty.
                val newAttachmentsValue = params.attachments.value.value?.filter { it != params.removedAttachmentId }
                // uploadNexEnabled is true when there is no maxCount; otherwise, e.g. maxCount 3 with 2
                // attachments left gives 2 < 3, so true.
                val newAttachmentsInstance = params.attachments.copy(
                    attachments = newAttachments,
                    value = params.attachments.value.copy(value = newAttachmentsValue),
                    uploadNexEnabled = params.attachments.value.maxCount == null || newAttachments.size < (params.attachments.value.maxCount ?: 0)
                )
                val newForm = params.form.copy(
                    values = params.form.values.map {
                        // Every blob value whose name matches blobName takes the new id list;
                        // other values keep their order and content.
                        if (it is Value.BlobAttachmentValue && it.name == params.blobName) {
                            it.copy(value = newAttachmentsInstance.value.value)
                        } else it
                    }
                )
                emit(onSuccess(newAttachmentsInstance, newForm))
            }
        )
    }

    data class Params(
        val attachments: Attachments,
        val form: Form,
        val removedAttachmentId: String,
        val blobName: String,
    )
}
