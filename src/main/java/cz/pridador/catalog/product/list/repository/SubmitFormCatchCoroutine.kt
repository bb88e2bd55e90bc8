/*
 * Runs an HTTP statement and reads its body as price-killer products, turning client errors into
 * an app exception when the error body carries a message.
 */
package cz.pridador.catalog.product.list.repository

import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.model.product.response.PriceKillerProducts
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import io.ktor.client.statement.HttpStatement

internal suspend fun HttpStatement.submitFormCatch(formService: FormService) = try {
    execute { it.receive<PriceKillerProducts>() }
} catch(e: ClientRequestException) {
    // Prefer the server's error message when the error body carries a non-empty one
    val alzaApiResponse = runCatching { e.response.receive<ErrorMessageResponse>() }.getOrNull()
    // If the error body can't be parsed or its message is empty, the original Ktor exception is
    // rethrown unchanged.
    throw alzaApiResponse?.message?.takeIf { it.isNotEmpty() }
        ?.let { AlzaApiException(StringResource.fromString(it), e) }
        ?: e
}
