/*
 * Executes a prepared Ktor request and decodes its body as ShoppingLists, turning client errors
 * that carry a server message into AlzaApiException.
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

internal class SubmitFormLambda(
    private val formService: FormService,
) {

    suspend operator fun invoke(statement: HttpStatement): ShoppingLists {
        return try {
            // Decoding happens inside execute because the response is released once the block
            // returns.
            statement.execute { response ->
                response.call.receive<ShoppingLists>()
            }
        } catch (exception: ClientRequestException) {
            // A non-empty error message from the server replaces the raw client error
            runCatching {
                // runCatching means an error body that cannot be decoded as ErrorMessageResponse
                // falls through to the original exception.
                exception.response.call.receive<ErrorMessageResponse>()
            }.getOrNull()?.message?.takeIf {
                it.isNotEmpty()
            }?.let { message ->
                throw AlzaApiException(StringResource.fromString(message), exception)
            }
            // Reached when the message is missing, empty or undecodable.
            throw exception
        }
    }

}
