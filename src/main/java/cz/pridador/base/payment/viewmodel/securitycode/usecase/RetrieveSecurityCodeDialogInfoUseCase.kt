/*
 * Turns each incoming Form into the text and card details for a security-code dialog. It asks the
 * repository for the form's values, maps each label and value to a StringResource, and passes the
 * result to the caller's onSuccess. If anything in that block throws, onError gets a message
 * instead. Because the class is generic in T, the caller decides what the emitted items look like,
 * such as view-model state or events.
 */
package cz.pridador.base.payment.viewmodel.securitycode.usecase

import com.adyen.checkout.card.data.CardType
import cz.pridador.base.payment.repository.AdyenPaymentRepository
import cz.pridador.base.paymentcard.util.formatExpiryDate
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.locale.SystemDateTimeProvider
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import res.StringIds

/**
 * T is the output type; onSuccess and onError are the only places where results become T, so the
 * use case needs no knowledge of the consumer's types.
 */
class RetrieveSecurityCodeDialogInfoUseCase<T>(
    private val repository: AdyenPaymentRepository,
    private val onSuccess: (SecurityCodeValuesInfo) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Form, T> {

    /**
     * Emits at most one item per processed form: either one success or one error.
     */
    override fun Flow<Form>.process(): Flow<T> {
        // transformLatest cancels the block for an earlier form when a newer form arrives, so a
        // slow retrieval can't emit stale dialog info after a newer one.
        return transformLatest { form ->
            emitAll(
                flow {
                    // The inner flow scopes the catchAndPrint handler to one form's work. An
                    // exception from retrieveSecurityCodeValues or from the mapping below becomes
                    // onError with the StringResource from getMessageWithFallback.
                    emit(
                        repository.retrieveSecurityCodeValues(form).let { values ->
                            with(values) {
                                // Missing or empty form values fall back to the default strings.
                                onSuccess(
                                    SecurityCodeValuesInfo(
                                        title = titleValue?.label.takeIf { !it.isNullOrEmpty() }?.let {
                                            // titleValue is the only value read with a safe call,
                                            // so a null titleValue also gives the default title.
                                            StringResource.fromString(it)
                                        }
                                            ?: AndroidStringResource.fromInt(StringIds.securityCodeTitle),
                                        cardNumberLabel = cardNumberValue.label.takeIf { !it.isNullOrEmpty() }
                                            ?.let { StringResource.fromString(it) }
                                            ?: AndroidStringResource.fromInt(StringIds.cardNumberLabel),
                                        cardNumber = cardNumberValue.value.takeIf { !it.isNullOrEmpty() }?.let {
                                            // cardType is derived separately from the raw card
                                            // number through CardType.estimate, keeping the first
                                            // estimate. It is null when the value is null or the
                                            // estimate list is empty.
                                            StringResource.fromString(it)
                                        }
                                            ?: AndroidStringResource.fromInt(StringIds.cardNumber),
                                        cardType = cardNumberValue.value?.let { CardType.estimate(it) }
                                            ?.firstOrNull(),
                                        expiryDateLabel = expiryDateValue.label.takeIf { !it.isNullOrEmpty() }
                                            ?.let { StringResource.fromString(it) }
                                            ?: AndroidStringResource.fromInt(StringIds.expiryDateLabel),
                                        expiryDate = expiryDateValue.value.takeIf { !it.isNullOrEmpty() }
                                            ?.let { runCatching { SystemDateTimeProvider.parseIso(it) }.getOrNull() }
                                            ?.let {
                                                // A date that parseIso rejects is swallowed by
                                                // runCatching and falls back to the default expiry
                                                // text, not the error path. For a parsed monthNumber
                                                // of 3, formatExpiryDate receives 4 and the parsed
                                                // year.
                                                StringResource.fromString(
                                                    formatExpiryDate(
                                                        it.monthNumber + 1,
                                                        it.year,
                                                    ),
                                                )
                                            }
                                            ?: AndroidStringResource.fromInt(StringIds.expiryDate),
                                        securityCodeLabel = securityCodeValue.label.takeIf { !it.isNullOrEmpty() }
                                            ?.let { StringResource.fromString(it) }
                                            ?: AndroidStringResource.fromInt(StringIds.securityCodeLabel),
                                        actionLabel = submitValue.label.takeIf { !it.isNullOrEmpty() }?.let {
                                            // The submit value's label becomes the dialog's action
                                            // button text.
                                            StringResource.fromString(it)
                                        }
                                            ?: AndroidStringResource.fromInt(StringIds.securityCodeSubmit),
                                    ),
                                )
                            }
                        },
                    )
                }.catchAndPrint { cause ->
                    emit(onError(cause.getMessageWithFallback()))
                },
            )
        }
    }

    /**
     * Every text field is a StringResource, whether from form text or a string id, so the UI
     * resolves all of them the same way. cardType is the only nullable field.
     */
    data class SecurityCodeValuesInfo(
        val title: StringResource,
        val cardNumberLabel: StringResource,
        val cardNumber: StringResource,
        val cardType: CardType?,
        val expiryDateLabel: StringResource,
        val expiryDate: StringResource,
        val securityCodeLabel: StringResource,
        val actionLabel: StringResource,
    )
}
