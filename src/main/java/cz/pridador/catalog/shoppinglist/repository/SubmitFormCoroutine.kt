/*
 * Runs an HTTP statement and returns its body decoded as ShoppingLists, converting client request
 * errors into AlzaApiException with the server's message when available.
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

class SubmitFormCoroutine(private val formService: FormService) : suspend (HttpStatement) -> ShoppingLists {
    override suspend fun invoke(statement: HttpStatement): ShoppingLists {
        try {
            // The body is received within the execute block, before the response is released.
            return statement.execute {
                it.receive()
            }
        } catch (e: ClientRequestException) {
            // Prefer the server's error message when the error body carries a non-empty one
            val error = runCatching { e.response.receive<ErrorMessageResponse>() }.getOrNull()
            val message = error?.message
            if (!message.isNullOrEmpty()) {
                throw AlzaApiException(StringResource.fromString(message), e)
            }
            // Reached when the error body fails to parse or its message is null or empty.
            throw e
        }
    }
}
