/*
 * Fetches an AgeVerification form from a URL the caller supplies. A ClientRequestException becomes
 * an exception chosen by its status code: a matching mapping in the local list comes first;
 * otherwise statusCodeToException receives the decoded server message or, failing that, the status
 * description.
 */
package cz.pridador.base.setup.web.api

import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import cz.pridador.base.setup.web.model.response.AgeVerification
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class SetupWebKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun getAgeVerificationForm(
        url: String,
    ): AgeVerification {

        val exceptions = emptyList<Pair<Int, (String, String) -> Throwable>>()

        return try {
            httpClient.get<AgeVerification>(url)
        } catch (e: ClientRequestException) {
            // The body is read once into this string, which both the mapping factory and the JSON
            // decode below use.
            val body = e.response.readText()
            // A mapping registered for the status code takes precedence over the generic error
            exceptions.firstOrNull { (code, _) -> code == e.response.status.value }?.second?.let {
                throw it(e.response.status.description, body)
            }
            // Unknown keys are ignored, lenient syntax is accepted, and explicitNulls is off, so
            // sparse error bodies decode with missing nullable fields left null.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            val error = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                error?.message ?: e.response.status.description
            )
        }
    }

}
