/*
 * Loads info dialog content by submitting a form through FormService and decoding the response
 * into a dialog model or a formatted-text model. Both methods handle errors the same way: a client
 * error whose body carries a non-empty server message is rethrown as AlzaApiException with that
 * message, and any other client error propagates unchanged. getInfoDialog suspends in the caller's
 * context, while getInfoDialogFormattedText wraps the same request in a cold flow shifted to the
 * IO dispatcher.
 */
package cz.pridador.base.dialog.repository

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.dialog.model.data.InfoDialog
import cz.pridador.base.dialog.model.data.InfoDialogFormattedTextData
import cz.pridador.base.dialog.model.response.InfoDialogFormattedText
import cz.pridador.base.dialog.model.response.InfoDialog as InfoDialogResponse
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DialogApiRepository(
    private val service: FormService
) : InfoDialogRepository {

    override suspend fun getInfoDialog(form: Form): InfoDialog {
        val infoDialog = service.submitForm(
            form
        ) { statement ->
            try {
                // The body is decoded inside the execute block because Ktor releases the response
                // once that block returns.
                statement.execute {
                    it.call.receive<InfoDialogResponse>()
                }
            } catch (e: ClientRequestException) {
                // Use the server's error message when the error body can be read and is not empty
                runCatching { e.response.call.receive<ErrorMessageResponse>() }
                    .getOrNull()?.message
                    ?.takeIf { message -> message.isNotEmpty() }
                    ?.let { message ->
                        throw AlzaApiException(StringResource.fromString(message), e)
                    }
                // Reached when the error body cannot be decoded, has no message, or has an empty
                // message such as "". The original ClientRequestException is then rethrown.
                throw e
            }
        }
        return InfoDialog(
            infoDialog
        )
    }

    /**
     * The flow is cold, so each collection submits the form again and emits exactly one item or
     * throws.
     */
    override fun getInfoDialogFormattedText(
        form: Form
    ): Flow<InfoDialogFormattedTextData> = flow {
        val textResponse = service.submitForm(
            form
        ) { statement ->
            try {
                statement.execute {
                    it.call.receive<InfoDialogFormattedText>()
                }
            } catch (e: ClientRequestException) {
                // Use the server's error message when the error body can be read and is not empty
                runCatching { e.response.call.receive<ErrorMessageResponse>() }
                    .getOrNull()?.message
                    ?.takeIf { message -> message.isNotEmpty() }
                    ?.let { message ->
                        throw AlzaApiException(StringResource.fromString(message), e)
                    }
                throw e
            }
        }
        // Because of flowOn, the request and decoding run on the IO dispatcher, and the item
        // reaches the collector in the collector's own context.
        emit(InfoDialogFormattedTextData(textResponse))
    }.flowOn(
        DispatchersProvider.io
    )
}
