package cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase

import app.logging.api.EventLogger
import resources.ClassLoaderModule
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository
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

	fun encryptedCard(form: Form, cardNumber: String, expiryDate: String, securityCode: String): p5.c_2? {
		val cardDetails = parseCardFromInput(cardNumber, expiryDate, securityCode) ?: return null
		return p5.d_2.a
			.runCatching {
				val publicKey = form.values
					.filter { it.name.contentEquals("publicKey") }
					.firstOrNull { it is Value.TextValue }
					?.let { value -> (value as Value.TextValue).value }
					?: return null
				a(cardDetails, publicKey)
			}
			.getOrNull()
	}

	// Builds the card only when number, expiry date and security code are all valid.
	private fun parseCardFromInput(
		cardNumber: String,
		expiryDate: String,
		securityCode: String,
	): p5.a_2? {
		val cardNumberResult = n5.a_2.e(cardNumber)
		val expiryDateResult = PaymentCardValidator.parseAndValidateExpiryDate(expiryDate)

		// The security code is checked against the first detected card type, or against null when
		// none is detected.
		val cardType = o5.a_2.a(cardNumber)
		val securityCodeResult = n5.a_2.g(
			securityCode,
			cardType.firstOrNull()
		)

		var builder = p5.a_2.b_2()

		// Any invalid field, or a valid result without a value, abandons the whole card, so a
		// partial card is never built.
		if (cardNumberResult.a() == m5.a_2.a_3.VALID) {
			val number = cardNumberResult.b() ?: return null
			builder = builder.c(number)
		} else {
			return null
		}
		if (expiryDateResult.a() == m5.a_2.a_3.VALID) {
			val date = expiryDateResult.b() ?: return null
			val month = date.a() ?: return null
			val year = date.b() ?: return null
			builder = builder.b(month, year)
		} else {
			return null
		}
		if (securityCodeResult.a() == m5.a_2.a_3.VALID) {
			val code = securityCodeResult.b() ?: return null
			builder = builder.d(code)
		} else {
			return null
		}

		return builder.a()
	}

	/**
	 * flatMapLatest cancels a send still in progress once a newer request arrives, so only the
	 * latest request can emit a result.
	 */
	override fun Flow<SendNewPaymentCardRequest>.process(): Flow<T> = flatMapLatest { request ->
		flow {
			val encryptedCard = encryptedCard(
				request.form,
				request.cardNumber,
				request.dateExpired,
				request.securityCode
			) ?: let {
				// An invalid card ends this request here, without a loading state or a repository
				// call.
				emit(onInvalidCard(AndroidStringResource.fromInt(ClassLoaderModule.invalidCardMessage)))
				return@flow
			}
			emit(onLoading(request.saveCard))
			val encryptedCardRequest =
				p5.c_2.b_2()
					.d(encryptedCard.g())
					.c(
						encryptedCard.e() ?: "",
						encryptedCard.f() ?: ""
					)
					.e(encryptedCard.h())
					.a()
			val action = repository.sendNewPaymentCard(request.form, request.saveCard, encryptedCardRequest)
			// A null action still counts as success.
			emit(action?.let { onSuccessWithAction(it) } ?: onSuccess)
		}.catchAndPrint { error ->
			eventLogHelper.sendLog(
				EventLogParams(EventLogParams.Severity.ERROR)
					.errorType(EventLogParams.ErrorType.GENERAL_SEND_PAYMENT_CARD_REQUEST)
					.stackTrace(error)
			)
			emit(onError(getMessageWithFallback(error)))
		}
	}

	data class SendNewPaymentCardRequest(
		val cardNumber: String,
		val dateExpired: String,
		val securityCode: String,
		val saveCard: Boolean,
		val form: Form,
	)
}
