/*
 * Turns a card-entry request into an encrypted card submission and maps each outcome to a
 * caller-supplied value of type T. For each request, the number, expiry date and security code are
 * validated and encrypted with a public key read from the form. A loading value is then emitted
 * and the card is sent through the repository, followed by a success or action value. Invalid
 * input stops early with an invalid-card message, and thrown errors are logged and turned into an
 * error value. flatMapLatest cancels an unfinished send when a newer request arrives.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase

import app.logging.api.EventLogger
import com.adyen.checkout.components.ui.Validation
import com.adyen.checkout.cse.CardEncrypter
import com.adyen.checkout.cse.EncryptedCard
import com.adyen.checkout.cse.UnencryptedCard
import resources.ClassLoaderModule
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.SendEncryptedCardUseCase.SendNewPaymentCardRequest
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SendEncryptedCardUseCase<T>(
	private val eventLogHelper: EventLogger,
	private val repository: CardPaymentActionRepository,
	private val onLoading: (Boolean) -> T,
	private val onInvalidCard: (StringResource) -> T,
	private val onSuccessWithAction: suspend (AppAction) -> T,
	private val onSuccess: T,
	private val onError: (StringResource) -> T,
) : UseCase<SendNewPaymentCardRequest, T> {

	/**
	 * Returns null when any field fails validation or the form has no text value named
	 * "publicKey". Encryption exceptions are rethrown by getOrThrow, so they reach the catch
	 * handler in process.
	 */
	fun encryptedCard(form: Form, cardNumber: String, expiryDate: String, securityCode: String): EncryptedCard? {
		val cardDetails = parseCardFromInput(cardNumber, expiryDate, securityCode) ?: return null
		return runCatching {
				// Only the first TextValue with this name is used. Values of other types that
				// share the name are skipped.
				val publicKey = form.values
					.filter { it.name.contentEquals("publicKey") }
					.firstOrNull { it is Value.TextValue }
					?.let { value -> (value as Value.TextValue).value }
					?: return null
				CardEncrypter.encryptFields(cardDetails, publicKey)
			}
			.getOrThrow()
	}

	// Builds the card only when number, expiry date and security code are all valid.
	private fun parseCardFromInput(
		cardNumber: String,
		expiryDate: String,
		securityCode: String,
	): UnencryptedCard? {
		val cardNumberResult = PaymentCardValidator.validateCard(cardNumber)
		val expiryDateResult = PaymentCardValidator.parseAndValidateExpiryDate(expiryDate)

		// The security code is checked together with the card number, not on its own.
		val securityCodeResult = PaymentCardValidator.validateSecurityCode(securityCode, cardNumber)

		var builder = UnencryptedCard.Builder()

		if (cardNumberResult.validation is Validation.Valid) {
			val number = cardNumberResult.value
			builder = builder.setNumber(number)
		} else {
			return null
		}
		if (expiryDateResult.validation is Validation.Valid) {
			val date = expiryDateResult.value
			val month = date.expiryMonth
			val year = date.expiryYear
			// The builder takes strings, so the parsed month and year are converted with toString.
			builder = builder.setExpiryMonth(month.toString()).setExpiryYear(year.toString())
		} else {
			return null
		}
		if (securityCodeResult.validation is Validation.Valid) {
			val code = securityCodeResult.value
			builder = builder.setCvc(code)
		} else {
			return null
		}

		return builder.build()
	}

	override fun Flow<SendNewPaymentCardRequest>.process(): Flow<T> = flatMapLatest { request ->
		flow {
			val encryptedCard = encryptedCard(
				request.form,
				request.cardNumber,
				request.dateExpired,
				request.securityCode
			) ?: let {
				// No loading value is emitted and the repository is not called for invalid input.
				emit(onInvalidCard(AndroidStringResource.fromInt(ClassLoaderModule.invalidCardMessage)))
				return@flow
			}
			// The loading value carries the saveCard flag and is emitted before the network call.
			emit(onLoading(request.saveCard))
			val action = repository.sendNewPaymentCard(request.form, request.saveCard, encryptedCard)
			// A null action from the repository yields the fixed onSuccess value. Otherwise the
			// suspending onSuccessWithAction maps the action.
			emit(action?.let { onSuccessWithAction(it) } ?: onSuccess)
		}.catchAndPrint { error ->
			eventLogHelper.sendLog(
				EventLogParams(EventLogParams.Severity.ERROR)
					.errorType(EventLogParams.ErrorType.GENERAL_SEND_PAYMENT_CARD_REQUEST)
					.stackTrace(error)
			)
			// The error is logged before the error value is emitted, so the collector still gets a
			// result for this request.
			emit(onError(getMessageWithFallback(error)))
		}
	}

	/**
	 * dateExpired is raw expiry text that PaymentCardValidator parses. The form supplies the
	 * public key and is also passed to the repository.
	 */
	data class SendNewPaymentCardRequest(
		val cardNumber: String,
		val dateExpired: String,
		val securityCode: String,
		val saveCard: Boolean,
		val form: Form,
	)
}
