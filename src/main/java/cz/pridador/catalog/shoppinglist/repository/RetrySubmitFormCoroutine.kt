/*
 * Executes a prepared HTTP statement and decodes its body as ShoppingLists; on a client request
 * error it raises AlzaApiException carrying the server's message, if one exists.
 */
package cz.pridador.catalog.shoppinglist.repository

import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.shoppinglist.model.response.ShoppingLists
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import io.ktor.client.statement.HttpStatement

class RetrySubmitFormCoroutine(private val formService: FormService) : suspend (HttpStatement) -> ShoppingLists {
    override suspend fun invoke(statement: HttpStatement): ShoppingLists {
        try {
            // Decoding runs inside execute, while the response is still open.
            return statement.execute { it.receive() }
        } catch (e: ClientRequestException) {
            // Prefer the server's error message when the error body carries a non-empty one
            val error = runCatching { e.response.receive<ErrorMessageResponse>() }.getOrNull()
            val message = error?.message
            if (!message.isNullOrEmpty()) {
                throw AlzaApiException(StringResource.fromString(message), e)
            }
            // A null or empty message, or an unreadable error body, rethrows the original
            // exception.
            throw e
        }
    }
}
