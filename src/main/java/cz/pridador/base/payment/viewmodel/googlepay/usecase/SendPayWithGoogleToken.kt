/*
 * Submits a payment form that carries a wallet token, turning each incoming request into one
 * result value of type T. For each request, the token and a device fingerprint are written into
 * the form's text values and the form is sent through the form service, all on the IO dispatcher.
 * The decoded response action goes to onSuccessWithAction, and onSuccess is the fallback. A
 * missing token or any failure upstream of the handler becomes onError with a message.
 */
package cz.pridador.base.payment.viewmodel.googlepay.usecase

import cz.pridador.base.api.payment.api.DeviceFingerprintSource
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.response.AppAction as ResponseAppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import app.action2.toData
import strings.StringIds
import coroutines.dispatchers.DispatchersProvider
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class SendPayWithGoogleToken<T: Any> constructor(
    private val deviceFingerprintProvider: DeviceFingerprintSource,
    private val formService: FormService,
    private val onSuccessWithAction: suspend (action: AppAction) -> T?,
    private val onSuccess: T,
    private val onError: (message: StringResource) -> T,
) : UseCase<SendPayWithGoogleToken.SendPayWithGooglePayData, T> {

    data class SendPayWithGooglePayData(
        val form: Form,
        val tokenizedData: String?,
    )

    /**
     * Any form values that are not text values pass through unchanged.
     */
    override fun Flow<SendPayWithGooglePayData>.process(): Flow<T> {
        /**
         * The latest operator cancels an unfinished submission when a newer request arrives, so
         * only the newest request's result is emitted.
         */
        return transformLatest { sendPayWithGooglePayData ->
            val tokenizedData = sendPayWithGooglePayData.tokenizedData
            val paywithgoogletokenErrorText = AndroidStringResource.fromInt(StringIds.genericError)
            // A null or empty token emits the generic error at once, and no form is submitted.
            if(tokenizedData.isNullOrEmpty()) {
                emit(onError(paywithgoogletokenErrorText))
            } else {
                flow {
                    // Fill the token and the device fingerprint into the form before submitting it
                    val newData = sendPayWithGooglePayData.form.copy(
                        values = sendPayWithGooglePayData.form.values.map {
                            // For example, with a token text value, a fingerprint text value and
                            // one non-text value, the first two get new text and the third is kept
                            // as it is.
                            if (it is Value.TextValue) {
                                when (it.name) {
                                    "paywithgoogle.token" -> it.copy(
                                        value = tokenizedData
                                    )
                                    "deviceFingerprint" -> it.copy(
                                        value = deviceFingerprintProvider.getDeviceFingerprint()
                                    )
                                    else -> it
                                }
                            } else {
                                it
                            }
                        }
                    )

                    // The lambda runs the request and decodes the body as a response action.
                    val result = formService.submitForm(form = newData) { statement ->
                        try {
                            val res = statement.execute {
                                it.receive<ResponseAppAction>()
                            }
                            res
                        } catch (ex: ClientRequestException) {
                            // The error body may be missing or malformed, so any failure while
                            // reading it just gives no message.
                            val errMessage = try {
                                ex.response.receive<ErrorMessageResponse>().message
                            } catch (inEx: Throwable) {
                                null
                            }
                            // A non-empty server message is wrapped with the original exception as
                            // its cause, so the handler below can show that message; otherwise the
                            // original exception is rethrown as it is.
                            if (errMessage.isNullOrEmpty().not()) {
                                throw AlzaApiException(
                                    StringResource.fromString(
                                        errMessage ?: ""
                                    ), ex
                                )
                            } else {
                                throw ex
                            }
                        }
                    }

                    // If there is no result, or the callback returns null, the flow emits
                    // onSuccess.
                    val resultAction = result?.let { onSuccessWithAction(it.toData()) }
                    emit(resultAction ?: onSuccess)
                }.flowOn(DispatchersProvider.io)
                    .catchAndPrint {
                        // The exception's own message is used when it has one, and the generic
                        // error text otherwise.
                        emit(
                            onError(it.messageWithFallback(
                                AndroidStringResource.fromInt(StringIds.genericError)
                            ))
                        )
                    }.let {
                        // Forwards the inner flow's single value, success or error, to the outer
                        // collector.
                        emitAll(it)
                    }
            }
        }
    }
}
