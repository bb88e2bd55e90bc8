/*
 * Fetches the contact list with a GET request on the shared HttpClient. On a
 * ClientRequestException, the response body is read once, checked against per-status mappers, then
 * decoded as an error message.
 */
package cz.pridador.base.contact.api

import cz.pridador.base.contact.model.contact.response.Contacts
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.repository.utils.statusCodeToException
import io.ktor.client.HttpClient
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.statement.readText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class ContactKtorService(httpClient: HttpClient) : BaseApi(httpClient) {

    suspend fun getContacts(): Contacts {
        // The list is empty, so the lookup below never finds a mapper and every client error
        // reaches statusCodeToException.
        val mapperToRepositoryException: List<Pair<Int, (String, String) -> Throwable>> = emptyList()
        try {
            return httpClient.get<Contacts>("/services/restservice.svc/v4/contacts")
        } catch (e: ClientRequestException) {
            // Client errors become repository exceptions: a mapper for the status code first,
            // otherwise the server's error message or the status description
            val body = e.response.readText()
            mapperToRepositoryException
                .firstOrNull { (statusCode, _) -> statusCode == e.response.status.value }
                ?.second
                ?.let { throw it(e.response.status.description, body) }
            // Decoding skips unknown fields, so an error body with extra keys still yields its
            // message.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
            // A body that is not valid error JSON gives null instead of throwing, so the status
            // description is used as the message.
            val errorResponse = runCatching { json.decodeFromString<ErrorMessageResponse>(body) }.getOrNull()
            throw statusCodeToException(
                e.response.status.value,
                errorResponse?.message ?: e.response.status.description,
            )
        }
    }
}
