/*
 * Fills a server-described payment form with card and 3-D Secure data, submits it through the form
 * service, and returns the next app action as data. Each of the three methods works the same way.
 * It copies the form and replaces the values of fields with specific names. It then submits the
 * copy and decodes the response as an AppAction response, which it converts with toData. Client
 * request errors are rethrown as AlzaApiException when the server sends a readable, non-empty
 * message; otherwise the original exception propagates.
 */
package cz.pridador.base.paymentcard.repository

import app.action2.toData
import com.adyen.checkout.cse.EncryptedCard
import cz.pridador.base.api.payment.api.DeviceFingerprintSource
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.response.AppAction as AppActionResponse
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.resource.StringResource
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException

/**
 * Keeps no mutable state of its own; both dependencies are only called, so one instance can serve
 * repeated submissions.
 */
class NewPaymentCardMergeRepository(
    private val formService: FormService,
    private val deviceFingerprint: DeviceFingerprintSource
) : CardPaymentActionRepository {

    /**
     * Only TextValue and SetValue entries whose names match are rewritten; every other entry
     * passes through unchanged and keeps its position. A null encrypted part becomes an empty
     * string, so those fields are always sent with some value.
     */
    override suspend fun sendNewPaymentCard(
        form: Form,
        rememberCard: Boolean,
        encryptedCard: EncryptedCard
    ): AppAction? {

        val data = form.copy(
            values = form.values.map { value ->
                when (value) {
                    is Value.TextValue -> value.copy(value = when (value.name) {
                        "encryptedCardNumber" -> encryptedCard.encryptedCardNumber.orEmpty()
                        "encryptedExpiryYear" -> encryptedCard.encryptedExpiryYear.orEmpty()
                        "encryptedExpiryMonth" -> encryptedCard.encryptedExpiryMonth.orEmpty()
                        "encryptedSecurityCode" -> encryptedCard.encryptedSecurityCode.orEmpty()
                        "deviceFingerprint" -> deviceFingerprint.getDeviceFingerprint()
                        else -> value.value
                    })
                    is Value.SetValue -> value.copy(
                        value = when (value.name) {
                            "rememberPaymentMethod" -> if (rememberCard) {
                                // Remembering selects every offered option: options with values
                                // "a" and "b" give the set {a, b}.
                                value.options.map { it.value }.toSet()
                            } else {
                                // Not remembering sends an empty selection instead of keeping
                                // whatever value the form carried.
                                emptySet()
                            }
                            else -> value.value
                        }
                    )
                    else -> value
                }
            }
        )

        // The onFailure branch always throws, so getOrNull here only ever yields the decoded
        // success value. A null from submitForm itself turns into a null action through the safe
        // call.
        return formService.submitForm(data) { statement ->
             runCatching {
                 statement.execute { response -> response.call.receive<AppActionResponse>() }
             }.onFailure { exception ->
                 if (exception is ClientRequestException) {
                     // The error body is decoded in its own runCatching, so a missing or malformed
                     // body falls back to rethrowing the original exception rather than the
                     // decoding error.
                     val body = exception.response.runCatching {
                         call.receive<ErrorMessageResponse>()
                     }

                     val message = body.getOrNull()?.message
                     // Prefer the server's error message when it sends a non-empty one
                     if (!message.isNullOrEmpty()) {
                         // The original exception is kept as the cause, while the server's text
                         // becomes the user-facing message.
                         throw AlzaApiException(StringResource.fromString(message), exception)
                     } else {
                         throw exception
                     }
                 } else throw exception
             }.getOrNull()
        }?.toData()
    }

    /**
     * Only the text field named "threeds2.challengeResult" receives the new value; set values and
     * all other fields are sent as they are. Submission and error handling match
     * sendNewPaymentCard.
     */
    override suspend fun sendChallengeResult(form: Form, challengeResult: String): AppAction? {

        val data = form.copy(
            values = form.values.map { value ->
                when (value) {
                    is Value.TextValue -> value.copy(value = when (value.name) {
                        "threeds2.challengeResult" -> challengeResult
                        else -> value.value
                    })
                    else -> value
                }
            }
        )

        return formService.submitForm(data) { statement ->
            runCatching {
                statement.execute { response -> response.call.receive<AppActionResponse>() }
            }.onFailure { exception ->
                if (exception is ClientRequestException) {
                    val body = exception.response.runCatching {
                        call.receive<ErrorMessageResponse>()
                    }

                    val message = body.getOrNull()?.message
                    // Prefer the server's error message when it sends a non-empty one
                    if (!message.isNullOrEmpty()) {
                        throw AlzaApiException(StringResource.fromString(message), exception)
                    } else {
                        throw exception
                    }
                } else throw exception
            }.getOrNull()
        }?.toData()
    }

    /**
     * Only the text field named "threeds2.fingerprintResult" is replaced; everything else in the
     * form is submitted unchanged, with the same error mapping as the other two methods.
     */
    override suspend fun sendFingerprintResult(form: Form, fingerprintResult: String): AppAction? {

        val data = form.copy(
            values = form.values.map { value ->
                when (value) {
                    is Value.TextValue -> value.copy(value = when (value.name) {
                        "threeds2.fingerprintResult" -> fingerprintResult
                        else -> value.value
                    })
                    else -> value
                }
            }
        )

        // A null returned by submitForm gives a null action, just as it does in the other two
        // methods.
        return formService.submitForm(data) { statement ->
            runCatching {
                statement.execute { response -> response.call.receive<AppActionResponse>() }
            }.onFailure { exception ->
                if (exception is ClientRequestException) {
                    val body = exception.response.runCatching {
                        call.receive<ErrorMessageResponse>()
                    }

                    val message = body.getOrNull()?.message
                    // Prefer the server's error message when it sends a non-empty one
                    if (!message.isNullOrEmpty()) {
                        throw AlzaApiException(StringResource.fromString(message), exception)
                    } else {
                        throw exception
                    }
                } else throw exception
            }.getOrNull()
        }?.toData()
    }
}
