/*
 * Runs an HTTP statement and decodes its body as ProductUserInfo; when it fails with a
 * ClientRequestException, it reads the error body and rethrows its message as an AlzaApiException,
 * keeping the original as cause.
 */
package cz.pridador.catalog.product.list.repository

import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.model.response.ProductUserInfo
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import io.ktor.client.statement.HttpStatement

class SubmitFormErrorLambda(private val formService: FormService) {

    suspend fun invoke(statement: @ParameterName(name = "statement") HttpStatement): ProductUserInfo {
        try {
            // The body must be received inside this block, because execute releases the response
            // once the block returns.
            return statement.execute {
                it.call.receive<ProductUserInfo>()
            }
        } catch (originalException: ClientRequestException) {
            // The error body is optional; any failure reading it falls back to the original exception.
            val errorResponse = runCatching {
                originalException.response.call.receive<ErrorMessageResponse>()
            }.getOrNull()

            // Only a message with at least one character is wrapped; a missing body, a null
            // message or an empty one rethrows the original exception unchanged.
            throw if (!errorResponse?.message.isNullOrEmpty())
                AlzaApiException(StringResource.fromString(errorResponse?.message.orEmpty()), originalException)
            else
                originalException
        }
    }
}
