/*
 * Submits a form through FormService.submitForm, executes the statement and reads the body, either
 * discarding it as Unit or decoding it as the reified T. On a ClientRequestException both try to
 * read an ErrorMessageResponse from the failed response. A non-empty message becomes an
 * AlzaApiException wrapping the original exception, and otherwise the original exception is
 * rethrown.
 */
package formapi

import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException

/**
 * Submits form data provided as a field.
 *
 * @param form with data to submit
 */
suspend fun FormService.justSubmitForm(form: Form) {
    submitForm<Unit>(form) { statement ->
        try {
            statement.execute { response ->
                response.call.receive<Unit>()
            }
        } catch (exception: ClientRequestException) {
            // runCatching makes an unreadable error body yield null instead of replacing the
            // original request failure.
            exception.response.call.runCatching { receive<ErrorMessageResponse>() }.getOrNull()
                ?.message
                ?.takeIf { message -> message.isNotEmpty() }
                ?.also { message -> throw AlzaApiException(StringResource.fromString(message), exception) }

            throw exception
        }
    }
}

/**
 * Submits form data provided as a field.
 *
 * @param form with data to submit
 */
suspend inline fun <reified T : Any> FormService.submitForm(form: Form): T {
    return submitForm(form) { statement ->
        try {
            statement.execute { response -> response.call.receive<T>() }
        } catch (exception: ClientRequestException) {
            exception.response.call.runCatching { receive<ErrorMessageResponse>() }.getOrNull()
                ?.message
                ?.takeIf { message -> message.isNotEmpty() }
                ?.also { message -> throw AlzaApiException(StringResource.fromString(message), exception) }

            // Reached when the error body is unparsable or its message is null or empty.
            throw exception
        }
    }
}
