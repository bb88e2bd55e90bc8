/*
 * Submits a two-factor form over HTTP and returns the decoded result as a cold, single-value Flow,
 * so nothing is sent until the flow is collected. The work runs on Dispatchers.IO. A client error
 * becomes an exception holding the server's message when its body has one, and is otherwise
 * rethrown unchanged.
 */
package cz.pridador.base.net.api.twofactor

import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.api.net.api.model.response.twofactor.TwoFactorData as TwoFactorDataResponse
import cz.pridador.base.form.api.FormSubmitter
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InitTwoFactorApiRepository(private val formApiService: FormSubmitter) :
    TwoFactorApi {

    override fun loadTwoFactorForm(form: Form): Flow<TwoFactorData> {
        return flow {
            val twoFactorData = formApiService.submitForm(form) { statement ->
                try {
                    // The response body is deserialized into the response model, then wrapped into
                    // the data model below.
                    statement.execute{it.call.receive<TwoFactorDataResponse>()}
                } catch (e: ClientRequestException) {
                    // Prefer the server's error message when the response carries one
                    run {
                        // runCatching keeps a body that isn't an ErrorMessageResponse from
                        // replacing the original ClientRequestException; a null or empty message
                        // falls through to rethrow.
                        val error = runCatching { e.response.call.receive<ErrorMessageResponse>() }.getOrNull()?.message
                        if (!error.isNullOrEmpty()) {
                            throw AlzaApiException(StringResource.fromString(error), e)
                        }
                    }
                    throw e
                }
            }
            emit(TwoFactorData(twoFactorData))
        }.flowOn(Dispatchers.IO)
    }
}
