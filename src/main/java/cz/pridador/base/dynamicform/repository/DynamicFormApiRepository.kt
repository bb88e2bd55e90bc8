/*
 * Submits forms to the server through FormService and turns the responses into domain results, and
 * hands attachment uploads to DynamicFormKtorService. fetchNextForm expects a form in the response
 * body. submitForm decodes a DynamicFormResult, even from a client-error body, and maps it to a
 * DynamicFormSubmitResult. Upload results and progress are exposed as flows that run on the IO
 * dispatcher. In both submit paths, a ClientRequestException whose body has a non-empty message
 * becomes an AlzaApiException with that message; otherwise the original exception is rethrown.
 */
package cz.pridador.base.dynamicform.repository

import app.action2.toData
import cz.pridador.base.dynamicform.api.DynamicFormKtorService
import cz.pridador.base.dynamicform.model.data.DynamicFormSubmitResult
import cz.pridador.base.dynamicform.model.data.UploadState
import cz.pridador.base.dynamicform.model.response.DynamicFormResult
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import formapi.FormService
import form.mapping.toData
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import io.ktor.client.statement.readText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class DynamicFormApiRepository(
    private val json: Json,
    private val service: FormService,
    private val dynamicFormService: DynamicFormKtorService,
) : DynamicFormRepository {

    override suspend fun fetchNextForm(form: Form): Form =
        service.submitForm(form) {
            try {
                // The body is received as the response-model Form, and toData after submitForm
                // maps it to the data Form that is returned.
                it.execute { response -> response.call.receive<cz.pridador.base.utils.form.model.response.Form>() }
            } catch (e: ClientRequestException) {
                // Prefer the server's error message when the body carries one
                val error = runCatching { e.response.call.receive<ErrorMessageResponse>() }.getOrNull()
                // An empty or missing message counts as none, so the raw ClientRequestException
                // propagates instead.
                val message = error?.message?.takeIf { it.isNotEmpty() }
                throw if (message != null) AlzaApiException(StringResource.fromString(message), e) else e
            }
        }.toData()

    override suspend fun submitForm(form: Form): DynamicFormSubmitResult {
        val formResult = service
            .submitForm(form) {
                try {
                    it.execute { response ->
                        val body = response.readText()
                        // An empty body maps straight to Empty without decoding, because decoding
                        // empty text would throw.
                        if (body.isEmpty()) DynamicFormResult.Empty
                        else json.decodeFromString<DynamicFormResult>(body)
                    }
                } catch (e: ClientRequestException) {
                    // A client error may still carry a form result in its body
                    try {
                        // The same error body is read twice, first as a DynamicFormResult and
                        // then, if decoding throws anything, as an ErrorMessageResponse.
                        json.decodeFromString<DynamicFormResult>(e.response.readText())
                    } catch (_: Throwable) {
                        val error = runCatching { e.response.call.receive<ErrorMessageResponse>() }.getOrNull()
                        val message = error?.message?.takeIf { it.isNotEmpty() }
                        throw if (message != null) AlzaApiException(StringResource.fromString(message), e) else e
                    }
                }
            }

        return when (formResult) {
            DynamicFormResult.Empty -> DynamicFormSubmitResult.Empty
            is DynamicFormResult.NewForm -> {
                DynamicFormSubmitResult.ShowNewForm(
                    formResult.form.toData().let { newForm ->
                        newForm.copy(
                            values = newForm.values.map {
                                // Attachment values in the returned form are replaced by the value
                                // of the first attachment with the same name in the submitted
                                // form, or by null when there is no match. For example, a
                                // submitted attachment "doc" with a value carries that value into
                                // the new form's "doc".
                                if (it is Value.AttachmentValue) {
                                    val otherValue = form.values
                                        .filter { value -> value.name.contentEquals(it.name) }
                                        .firstOrNull { it is Value.AttachmentValue } as Value.AttachmentValue?
                                    it.copy(value = otherValue?.value)
                                } else it
                            }
                        )
                    }
                )
            }
            is DynamicFormResult.NextStep -> {
                val meta = formResult.navigationStep.dynamicFormLink?.meta
                // Branches are checked in order: action, then app deep link, then the dynamic form
                // link's meta, else Empty. A step with both an action and a deep link therefore
                // yields NextStepAction.
                when {
                    formResult.navigationStep.action != null -> {
                        DynamicFormSubmitResult.NextStepAction(
                            formResult.navigationStep.action.toData()
                        )
                    }
                    formResult.navigationStep.appDeepLink != null -> {
                        DynamicFormSubmitResult.NextStepDeepLink(formResult.navigationStep.appDeepLink)
                    }
                    // The meta is wrapped in an otherwise default Form, so the caller can pass it
                    // to fetchNextForm.
                    meta != null -> DynamicFormSubmitResult.FetchNewForm(Form(meta = Meta(meta)))
                    else -> DynamicFormSubmitResult.Empty
                }
            }
            is DynamicFormResult.SuccessWithMessage -> {
                DynamicFormSubmitResult.SuccessWithMessage(formResult.message)
            }
        }
    }

    /**
     * The flow emits exactly one Uploaded state once the service call returns, and any exception
     * from the upload reaches the collector.
     */
    override fun uploadAttachment(url: String, attachment: FileUpload): Flow<UploadState> =
        flow {
            val result = dynamicFormService.uploadAttachment(url, attachment)
            emit(UploadState.Uploaded(result))
        }.flowOn(DispatchersProvider.IO)

    override suspend fun cancelUploadAttachment() {
        // Cancellation is delegated entirely to the service; this repository keeps no upload state
        // of its own.
        dynamicFormService.cancelUploadAttachment()
    }

    /**
     * conflate keeps only the latest progress value when the collector lags, and
     * distinctUntilChanged drops repeats of an Uploading state equal to the previous one.
     */
    override fun uploadProgress(): Flow<UploadState> =
        dynamicFormService
            .uploadProgress
            .conflate()
            .map { UploadState.Uploading(it.toFloat()) }
            .distinctUntilChanged().flowOn(DispatchersProvider.IO)

}
