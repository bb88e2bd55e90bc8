/*
 * Creates payments for an existing order and invoice, and lists their payment options, through a
 * Ktor-backed service. createAfterOrderPayment builds a request that includes the device
 * fingerprint and maps the response into a result. It turns API error code 12 into an
 * InvalidBillingInfoException. getPayments maps each listed payment to a PaymentMethod variant and
 * preselects the first. Beyond the two injected dependencies, the methods share no state.
 */
package cz.pridador.base.payment.repository

import cz.pridador.base.api.payment.api.DeviceFingerprintSource
import cz.pridador.base.payment.api.AfterOrderPaymentKtorService
import cz.pridador.base.payment.model.afterorder.data.AfterOrderPaymentInfo
import cz.pridador.base.payment.model.afterorder.data.AfterOrderPaymentResult
import cz.pridador.base.payment.model.afterorder.request.AfterOrderRequestBody
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.repository.utils.AlzaApiResponseException
import cz.pridador.base.repository.utils.GeneralErrorException
import cz.pridador.base.utils.resource.StringResource
import app.action2.toData

/**
 * The service is obtained through Provider.get() inside each method rather than held in a field,
 * so every request uses the instance the provider returns at that moment.
 */
class AfterOrderPaymentApiRepository(
    private val afterOrderPaymentService: javax.inject.Provider<AfterOrderPaymentKtorService>,
    private val deviceFingerprintProvider: DeviceFingerprintSource
) : AfterOrderPaymentRepository {

    override suspend fun createAfterOrderPayment(
        orderId: String,
        invoiceId: String,
        paymentId: Int,
        cardPaymentId: Int?
    ): AfterOrderPaymentResult {
        return try {
            // The fingerprint is read at request time. Only AlzaApiResponseException is caught
            // below, so any other failure, including one from the fingerprint source, propagates
            // unchanged.
            val response = afterOrderPaymentService.get().afterOrderPayment(
                AfterOrderRequestBody(
                    id = orderId,
                    invoiceNumber = invoiceId,
                    paymentId = paymentId,
                    cardId = cardPaymentId,
                    deviceFingerprint = deviceFingerprintProvider.getDeviceFingerprint()
                )
            )

            // priceIncludingDelivery adds gaPrice and gaDeliveryPrice, so 1000 plus 99 gives 1099.
            // nextAction is null when the response has no next value.
            AfterOrderPaymentResult(
                urlNext = response.urlNext,
                nextAction = response.next?.toData(),
                orderNumber = response.orderNumber,
                cardPaymentStatus = response.cardPaymentStatus,
                braintree = response.braintreePayment,
                nextFormStep = response.nextNavStep,
                priceIncludingDelivery = response.gaPrice + response.gaDeliveryPrice
            )
        } catch (exception: AlzaApiResponseException) {
            // For code 12 the API message becomes a StringResource wrapped in
            // InvalidBillingInfoException, and a missing message falls back to
            // GeneralErrorException. Any other code rethrows the original exception.
            when (exception.errorCode) {
                // error code 12 means invalid billing info
                12 -> throw exception.message
                    ?.let { StringResource.fromString(it) }
                    ?.let { AfterOrderPaymentRepository.InvalidBillingInfoException(it) }
                    ?: GeneralErrorException()

                else -> throw exception
            }
        }
    }

    override suspend fun getPayments(orderId: String, invoiceId: String): AfterOrderPaymentInfo {
        val response = afterOrderPaymentService.get().getAfterOrderPayments(orderId, invoiceId)
        // A null payments list yields an empty list with nothing selected. Otherwise only index 0
        // is marked selected, so with three payments only the first has isSelected true.
        return AfterOrderPaymentInfo(
            priceToPay = response.priceToPay,
            payments = response.payments?.mapIndexed { index, payment ->
                val isSelected = index == 0
                // Branch order decides the type: a payment flagged both as card and as Google Pay
                // becomes CardPayment because isCardPayment is checked first, and unflagged
                // payments become a plain Payment. Each numeric id is converted to a string.
                when {
                    payment.isCardPayment -> PaymentMethod.CardPayment(
                        payment.id.toString(),
                        payment.name,
                        null,
                        payment.img,
                        isSelected,
                        payment.legend,
                        payment.discountForFreeDelivery,
                        payment.totalPriceForFreeDelivery,
                        null,
                        false
                    )

                    payment.isGooglePay -> PaymentMethod.GooglePay(
                        payment.id.toString(),
                        payment.name,
                        null,
                        payment.img,
                        isSelected,
                        payment.legend,
                        payment.discountForFreeDelivery,
                        payment.totalPriceForFreeDelivery
                    )

                    else -> PaymentMethod.Payment(
                        payment.id.toString(),
                        payment.name,
                        null,
                        payment.img,
                        isSelected,
                        payment.legend,
                        payment.discountForFreeDelivery,
                        payment.totalPriceForFreeDelivery
                    )
                }
            }.orEmpty()
        )
    }
}
