/*
 * Turns each pair of typed card number and payment form into a stream of caller-defined states for
 * the cost of paying with a new card. For each input it reads the public key, payment id, price
 * and order reference from the form values, and the transaction reference from the form's link. It
 * then picks a card brand from the digits, encrypts a valid number and asks the repository for an
 * estimate. transformLatest cancels work for an older input when a newer one arrives, so only the
 * latest card number produces results.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase

import com.adyen.checkout.card.data.CardType
import com.adyen.checkout.components.ui.Validation
import com.adyen.checkout.cse.CardEncrypter
import com.adyen.checkout.cse.UnencryptedCard
import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromString
import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import cz.pridador.base.paymentcard.common.model.data.FreeDeliveryForIssuerError
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.ktx.getQueryParameter
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * T is whatever state type the caller builds through the three lambdas; the class itself keeps no
 * mutable state between inputs.
 */
class CostEstimateNewCardUseCase<T>(
    private val repository: CostEstimationRepository,
    private val onLoading: () -> T,
    private val onSuccess: (CostEstimate?, FreeDeliveryForIssuerError?) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<CostEstimateNewCardUseCase.CostEstimateNewCardParams, T> {
    override fun Flow<CostEstimateNewCardParams>.process(): Flow<T> =
        transformLatest { (cardNumber, cardForm) ->
            emitAll(
                flow {
                    // Only the first text value named publicKey counts; if none exists, an
                    // exception is thrown inside the inner flow.
                    val publicKey =
                        (cardForm.values
                            .filter { it.name.contentEquals("publicKey") }
                            .firstOrNull { it is Value.TextValue } as? Value.TextValue)
                            ?.value
                            ?: throw IllegalArgumentException("Form is missing public key")
                    // Optional: a missing or non-integer value is passed to the repository as
                    // null.
                    val paymentId =
                        (cardForm.values
                            .filter { it.name.contentEquals("paymentId") }
                            .firstOrNull { it is Value.IntegerValue } as? Value.IntegerValue)
                            ?.value
                    // The price is read as an integer in minor units and divided by 100, so 12990
                    // becomes 129.9. A missing value becomes 0.
                    val price = (
                        (cardForm.values
                            .filter { it.name.contentEquals("adyenPrice") }
                            .firstOrNull { it is Value.IntegerValue } as? Value.IntegerValue)
                            ?.value
                            ?: 0
                    ).div(100f)
                    // A zero price ends the flow with an empty success before the order reference
                    // and transaction reference are read, so a free order never fails on those
                    // fields.
                    if (price == 0f) {
                        emit(onSuccess(null, null))
                        return@flow
                    }
                    val orderReference =
                        (cardForm.values
                            .filter { it.name.contentEquals("orderReference") }
                            .firstOrNull { it is Value.TextValue } as? Value.TextValue)
                            ?.value
                            ?: throw IllegalArgumentException("Form is missing order reference")
                    // The transaction reference comes from the query string of the form's meta
                    // href, not from a form value.
                    val paymentReference = Uri.fromString(cardForm.meta.href)
                        .getQueryParameter("transactionReference")
                        ?: throw IllegalArgumentException("Form is missing payment reference")

                    // Non-digits such as spaces are removed before brand detection, so "4111 1111"
                    // is checked as "41111111".
                    val cardTypes = CardType.estimate(cardNumber.replace(Regex("[^0-9]"), ""))
                    // Preference order is Visa or Mastercard first, then Maestro, then the first
                    // estimated type. If nothing matches, the result is null and an empty card
                    // type string is sent.
                    val cardType = cardTypes
                        .firstOrNull { it == CardType.VISA || it == CardType.MASTERCARD }
                        ?: cardTypes
                            .firstOrNull { it == CardType.MAESTRO }
                        ?: cardTypes
                            .firstOrNull()
                    val adyenCardType = cardType?.txVariant
                    // Validation receives the number as typed. Only a Valid result yields the
                    // number that is encrypted.
                    val validation = PaymentCardValidator.validateCard(cardNumber)

                    val validCardNumber = validation
                        .takeIf { it.validation is Validation.Valid }
                        ?.value
                    val encryptedCard = validCardNumber
                        ?.let { number ->
                            val cardDetails = UnencryptedCard.Builder()
                                .setNumber(number)
                                .build()
                            CardEncrypter
                                .encryptFields(cardDetails, publicKey)
                        }

                    // When the number is invalid or any step yields null, no estimate is requested
                    // and a success with two nulls is emitted.
                    encryptedCard
                        ?.encryptedCardNumber
                        ?.let {
                            repository.estimateNewCardPaymentCost(
                                orderId = orderReference,
                                transactionReference = paymentReference,
                                paymentId = paymentId,
                                price = price,
                                cardType = adyenCardType.orEmpty(),
                                encryptedCard = it
                            )
                        }
                        ?.let { (_, costEstimate, costEstimateError) ->
                            emit(onSuccess(costEstimate, costEstimateError))
                        } ?: emit(onSuccess(null, null))
                }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
            )
        }

    /**
     * Destructured by position in process: the card number comes first and the form second.
     */
    data class CostEstimateNewCardParams(
        val cardNumber: String,
        val cardForm: Form,
    )
}
