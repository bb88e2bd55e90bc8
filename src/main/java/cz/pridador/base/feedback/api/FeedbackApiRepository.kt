/*
 * Implements FeedbackService over network calls. Both loaders return cold flows whose work runs on
 * Dispatchers.IO, so nothing is requested until a collector subscribes, and each collection
 * repeats the request. The form is fetched through FormService and mapped to the data Form.
 * Sections come from the Ktor service, obtained through the Provider at collection time.
 */
package cz.pridador.base.feedback.api

import cz.pridador.base.feedback.model.data.section.FeedbackSection
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.response.Form as FormResponse
import cz.pridador.base.utils.resource.StringResource
import formapi.FormService
import formapi.justSubmitForm
import form.mapping.FormMapper
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Provider

class FeedbackApiRepository(
    private val feedbackApiService: Provider<FeedbackKtorService>,
    private val formService: FormService
) : FeedbackService {

    override fun loadFeedbackForm(appAction: AppAction): Flow<Form> = flow {
        emit(FormMapper.toData(formService.submitForm(appAction.form) {
            try {
                // Ktor raises ClientRequestException for 4xx responses, which the catch turns into
                // a readable error where it can.
                it.execute { response -> response.receive<FormResponse>() }
            } catch (e: ClientRequestException) {
                // Prefer the server's error message when the error body carries one
                val error = runCatching { e.response.receive<ErrorMessageResponse>() }.getOrNull()
                val message = error?.message
                // With no usable message, for example an unparsable body, the original exception
                // is rethrown unchanged.
                if (message.isNullOrEmpty()) {
                    throw e
                }
                // The server text becomes the error's StringResource, and the Ktor exception is
                // kept as the cause.
                throw AlzaApiException(StringResource.fromString(message), e)
            }
        }))
    }.flowOn(Dispatchers.IO)

    override fun loadFeedbackSections(sectionId: Int?, language: String?): Flow<FeedbackSection> =
        flow<FeedbackSection> {
            // The Provider is called on each collection, not once at construction.
            emit(FeedbackSection(feedbackApiService.get().getFeedbackSections(sectionId, language)))
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike the loaders, this suspends directly rather than returning a flow.
     */
    override suspend fun sendFeedbackForm(form: Form) {
        formService.justSubmitForm(form)
    }
}
