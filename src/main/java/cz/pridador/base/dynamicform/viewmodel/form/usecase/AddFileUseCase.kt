/*
 * Uploads a file for a dynamic form and reports progress as values of a caller-chosen type T. Each
 * Params is passed to an UploadFileUseCase, whose loading, success and error outcomes become a
 * private State. Each State is then turned into T through the three constructor callbacks. On
 * success, the matching blob attachment in the form is updated before onSuccess gets the form.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.dynamicform.repository.DynamicFormRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class AddFileUseCase<T : Any> internal constructor(
    val repository: DynamicFormRepository,
    val onLoading: (Attachments) -> T,
    val onSuccess: (Attachments, Form) -> T,
    val onError: (StringResource) -> T,
) : UseCase<AddFileUseCase.Params, T> {

    /**
     * flatMapLatest means a newer Params cancels the flow of any upload still running, so only the
     * latest request produces results.
     */
    override fun Flow<Params>.process(): Flow<T> = flatMapLatest { params ->
        processWith(
            flowOf(
                UploadFileUseCase.Params(
                    requireNotNull(params.attachments),
                    params.newFile,
                ),
            ),
            stateMapper,
        ).map {
            when (it) {
                is State.Loading -> onLoading(it.attachments)

                is State.Success -> {
                    val attachment = it.attachments.value
                    // Only BlobAttachmentValue entries whose name equals blobName take the
                    // uploaded value; all others are kept, so with no match the form is unchanged.
                    params.form.copy(
                        values = params.form.values.map { value ->
                            if (value is Value.BlobAttachmentValue && value.name == params.blobName) {
                                value.copy(value = attachment.value)
                            } else {
                                value
                            }
                        },
                    ).let { form ->
                        onSuccess(it.attachments, form)
                    }
                }

                is State.Error -> {
                    onError(it.message)
                }
            }
        }
            .catchAndPrint {
                // Anything thrown upstream becomes one onError result, so collectors get an error
                // value rather than an exception.
                emit(onError(it.getMessageWithFallback()))
            }
    }

    /**
     * Built once per instance; maps upload outcomes into State so the when above can branch on
     * them.
     */
    private val stateMapper: UploadFileUseCase<State> =
        UploadFileUseCase(
            repository,
            { State.Loading(it) },
            { State.Success(it) },
            { State.Error(it) },
        )

    data class Params(
        val attachments: Attachments,
        val form: Form,
        val newFile: FileUpload,
        val blobName: String,
    )

    /**
     * Being sealed lets the when in process cover every case without an else branch.
     */
    private sealed class State {
        data class Success(val attachments: Attachments) : State()
        data class Loading(val attachments: Attachments) : State()
        data class Error(val message: StringResource) : State()
    }
}
