/*
 * Implements the setup web repository over Ktor-backed services: it fetches the age verification
 * form, pings a server and submits a filled form. Each service is taken from its Provider with
 * get() only when a request runs, not at construction. Both Flow methods are cold, so the request
 * starts on collection and runs on the IO dispatcher through flowOn, and a successful run emits
 * one value. A rejected submission is turned into an exception carrying the server's message when
 * one is present; otherwise the original exception is rethrown.
 */
package cz.pridador.base.setup.web.repository

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.setup.web.api.PingKtorService
import cz.pridador.base.setup.web.api.SetupWebKtorService
import cz.pridador.base.setup.web.model.data.AgeVerification
import cz.pridador.base.setup.web.model.response.AgeVerificationResult
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource
import formapi.FormService
import javax.inject.Provider
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class SetupWebApiRepository(
    private val setupWebApiService: Provider<SetupWebKtorService>,
    private val formService: Provider<FormService>,
    private val pingApiService: Provider<PingKtorService>
) : SetupWebRepository {

    /**
     * Collecting this flow twice sends the form request twice, and each run wraps the raw result
     * in AgeVerification.
     */
    override fun getAgeVerificationForm(url: String): Flow<AgeVerification> = flow {
        emit(AgeVerification(setupWebApiService.get().getAgeVerificationForm(url)))
    }.flowOn(DispatchersProvider.io)

    override suspend fun ping() {
        // The ping result is discarded, so callers learn of failure only through a thrown
        // exception.
        withContext(DispatchersProvider.io) {
            pingApiService.get().ping()
        }
    }

    override fun setAgeVerification(form: Form): Flow<Boolean> = flow {
        // Only the boolean result field of the decoded response is emitted.
        formService.get().submitForm<AgeVerificationResult>(form) {
            try {
                it.execute { response -> response.call.receive<AgeVerificationResult>() }
            } catch (e: ClientRequestException) {
                // Prefer the server's error message when the rejected response carries a non-empty one
                val errorMessage = runCatching { e.response.call.receive<ErrorMessageResponse>() }.getOrNull()?.message
                // If the error body is missing, cannot be parsed or has an empty message, the
                // parse failure is swallowed and execution falls through to rethrowing the
                // original exception.
                errorMessage
                    ?.takeIf(String::isNotEmpty)
                    ?.let { throw AlzaApiException(StringResource.fromString(it), e) }
                throw e
            }
        }.also { response -> emit(response.result) }
    }.flowOn(DispatchersProvider.io)
}
