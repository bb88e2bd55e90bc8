/*
 * Implements the Adyen payment repository on top of a FormService, either reading named text
 * values out of a server-described Form or submitting a Form and converting the reply into
 * app-action data. A field lookup takes the first Value.TextValue whose name matches exactly, so a
 * non-text value with the same name is skipped. Both submissions share the same handling: a
 * ClientRequestException is rethrown as an AlzaApiException only when its error body carries a
 * non-empty message. Sending the security code first writes it into the form's cvc field and then
 * submits the updated form.
 */
package cz.pridador.base.payment.repository

import app.action2.toData
import cz.pridador.base.payment.model.securitycode.SecurityCodeFormValues
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.response.AppAction as AppActionResponse
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import kotlinx.coroutines.withContext

class AdyenComplementApiRepository(private val formService: FormService) : AdyenPaymentRepository {

    companion object {}

    /**
     * Returns null when the response body decodes to null, because the nullable receive is passed
     * through ?.toData().
     */
    override suspend fun confirmRecurringPayment(form: Form): AppAction? =
        formService.submitForm(form) { statement ->
            try {
                statement.execute { response -> response.call.receive<AppActionResponse?>() }
            } catch (e: ClientRequestException) {
                // Prefer the server's error message when the error body carries a non-empty one
                val message = runCatching { e.response.call.receive<ErrorMessageResponse>() }.getOrNull()?.message
                // runCatching absorbs a body that cannot be read as ErrorMessageResponse. The
                // original exception is kept as the cause when wrapped, or rethrown unchanged when
                // there is no message.
                throw if (message.isNullOrEmpty()) e else AlzaApiException(StringResource.fromString(message), e)
            }
        }?.toData()

    /**
     * Throws IllegalArgumentException when the form has no text value named "publicKey".
     */
    override suspend fun retrieveAdyenPublicKey(form: Form): String =
        requireNotNull(
            (form.values.filter { it.name.contentEquals("publicKey") }
                .firstOrNull { it is Value.TextValue } as? Value.TextValue)?.value
        )

    /**
     * Only title may be missing and becomes null. The other four fields are required and throw if
     * absent. Names are matched case-sensitively, so "ExpireDate" must match exactly.
     */
    override suspend fun retrieveSecurityCodeValues(form: Form): SecurityCodeFormValues {
        return withContext(DispatchersProvider.IO) {
            val title = form.values.filter { it.name.contentEquals("title") }
                .firstOrNull { it is Value.TextValue } as? Value.TextValue
            val cardMask = requireNotNull(
                form.values.filter { it.name.contentEquals("cardMask") }
                    .firstOrNull { it is Value.TextValue } as? Value.TextValue
            )
            val expireDate = requireNotNull(
                form.values.filter { it.name.contentEquals("ExpireDate") }
                    .firstOrNull { it is Value.TextValue } as? Value.TextValue
            )
            val cvc = requireNotNull(
                form.values.filter { it.name.contentEquals("cvc") }
                    .firstOrNull { it is Value.TextValue } as? Value.TextValue
            )
            val submit = requireNotNull(
                form.values.filter { it.name.contentEquals("submit") }
                    .firstOrNull { it is Value.TextValue } as? Value.TextValue
            )

            SecurityCodeFormValues(
                title,
                cardMask,
                expireDate,
                cvc,
                submit
            )
        }
    }

    override suspend fun sendEncryptedSecurityCode(securityCode: String, form: Form): AppAction =
        withContext(DispatchersProvider.IO) {
            // Every text value named "cvc" gets securityCode, and all other values are kept as
            // they are. For example, [cvc="", submit] becomes [cvc=securityCode, submit].
            val updatedForm: Form = form.copy(
                values = form.values.map { value ->
                    (value.takeIf { it.name == "cvc" } as? Value.TextValue)?.copy(value = securityCode) ?: value
                }
            )
            // The body is received as non-null here, so toData is called directly.
            formService.submitForm(updatedForm) { statement ->
                try {
                    statement.execute { response -> response.call.receive<AppActionResponse>() }
                } catch (e: ClientRequestException) {
                    // Prefer the server's error message when the error body carries a non-empty one
                    val message = runCatching { e.response.call.receive<ErrorMessageResponse>() }.getOrNull()?.message
                    throw if (message.isNullOrEmpty()) e else AlzaApiException(StringResource.fromString(message), e)
                }
            }.toData()
        }
}
