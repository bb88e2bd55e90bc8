/*
 * Places fast orders, loads the delivery, payment and address choices for a product, and fetches
 * order info before an order is placed, all through the Ktor fast-order service on the IO
 * dispatcher. createFastOrder decodes successful bodies into a FastOrderResult. It turns error
 * bodies into AlzaApiException and maps response-body exceptions with error codes 10, 11 and 12 to
 * the repository's own exception types. getFastOrderInfo calls the same create endpoint and builds
 * a display amount from the cost estimate. getFastOrderDeliveryGroups keeps the last result in a
 * single cache slot shared through the two cache fields.
 */
package cz.pridador.base.payment.repository

import app.action2.toData
import androidx.core.text.parseAsHtml
import cz.pridador.base.api.payment.api.DeviceFingerprintSource
import cz.pridador.base.payment.api.FastOrderKtorService
import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.payment.model.fastorder.data.FastOrderDeliveryWithPayments
import cz.pridador.base.payment.model.fastorder.data.FastOrderFormValues
import cz.pridador.base.payment.model.fastorder.data.FastOrderInfo
import cz.pridador.base.payment.model.fastorder.data.FastOrderPayment
import cz.pridador.base.payment.model.fastorder.data.FastOrderResult
import cz.pridador.base.payment.model.fastorder.request.FastOrderRequestBody
import cz.pridador.base.paymentcard.common.model.data.FreeDeliveryForIssuerError
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.AlzaApiResponseBodyException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.payment.model.fastorder.response.FastOrderResponse
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Provider
import io.ktor.client.statement.readText
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import resources.StringIds

class FastOrderApiRepository(
    private val fastOrderService: Provider<FastOrderKtorService>,
    private val deviceFingerprintProvider: DeviceFingerprintSource,
    private val json: Json
) : FastOrderRepository {

    /**
     * Holds the form values of one product only, so a request for another product replaces the
     * entry; cacheTime is the epoch millisecond at which it was stored.
     */
    private var cache: Pair<String, FastOrderFormValues>? = null
    private var cacheTime: Long = 0

    override suspend fun createFastOrder(productId: String, amount: Int, deliveryId: Int, addressId: Int?, paymentId: Int, paymentCardId: Int?, confirmed: Boolean): FastOrderResult = withContext(DispatchersProvider.IO) {
        // A fresh device fingerprint is read for each order, and confirmed is passed on as
        // dpConfirmed.
        val request = FastOrderRequestBody(productId, amount, deliveryId, addressId, paymentId, paymentCardId, dpConfirmed = confirmed, deviceFingerprint = deviceFingerprintProvider.getDeviceFingerprint())
        val response = fastOrderService.get().createFastOrder(request)
        try {
            val jsonString = response.readText()
            if (response.status.isSuccess()) {
                    val data = json.decodeFromString<FastOrderResponse>(jsonString)

                // The total adds the delivery price, the price and the VAT, so 100 + 500 + 121
                // gives 721.
                return@withContext FastOrderResult(urlNext = data.urlNext, orderNumber = data.orderNumber, priceIncludingDelivery = (data.gaDeliveryPrice + data.gaPrice + data.gaVat), cardPaymentStatus = data.cardPaymentStatus, nextAction = data.next?.toData())
            } else {
                    val error = json.decodeFromString<ErrorMessageResponse>(jsonString)
                    // A null or empty server message falls back to the default error string.
                    val messageResource = error.message?.takeIf { it.isNotEmpty() }?.let { StringResource.fromString(it) } ?: AndroidStringResource.fromInt(StringIds.defaultErrorMessage)

                // This exception is caught below, and because it is not an
                // AlzaApiResponseBodyException it is rethrown unchanged.
                throw AlzaApiException(messageResource)
            }
        } catch (e: AlzaApiException) {
            // Only a response-body exception whose data is a FastOrderResponse is translated; any
            // other AlzaApiException is rethrown as it is.
            val bodyException =
                when (e) {
                    is AlzaApiResponseBodyException -> e
                    else -> null
                }
            val data = bodyException?.data as? FastOrderResponse ?: throw e
            if (bodyException == null) {
                throw e
            } else {
                // The msg is parsed as HTML and then turned into text with toString, which drops
                // the markup; code 10 becomes a duplicate-order error, codes 11 and 12 become an
                // invalid-billing error, and any other code rethrows the original.
                when (bodyException.errorCode) {
                    10 -> {
                        val message = data.msg?.parseAsHtml()
                        throw FastOrderRepository.DuplicateOrderException(msg = message?.let { StringResource.fromString(it.toString()) } ?: AndroidStringResource.fromInt(StringIds.defaultErrorMessage))
                    }
                    11,
                    12 -> {
                            val message = data.msg?.parseAsHtml()

                            throw FastOrderRepository.InvalidBillingInfoException(msg = message?.let { StringResource.fromString(it.toString()) } ?: AndroidStringResource.fromInt(StringIds.defaultErrorMessage))
                    }
                    else -> throw e
                }
            }
        }
    }

    override suspend fun getFastOrderDeliveryGroups(productId: String): FastOrderFormValues = withContext(DispatchersProvider.IO) {
        // Form values are reused for the same product until CACHE_TIMEOUT ms have passed.
        val existing = cache?.takeIf { it.first == productId && System.currentTimeMillis() - cacheTime < CACHE_TIMEOUT }
        // A cache hit returns the stored instance without making a network call.
        existing?.second?.let { return@withContext it }
            val response = fastOrderService.get().getFastOrderSettingsFormValues(productId)
        val deliveries =
            response.deliveries.map {
                FastOrderDeliveryWithPayments(id = it.id, name = it.name, img = it.img, legend = it.legend, deliveryPrice = it.deliveryPrice, payments =
                    it.payments.map { payment ->
                        FastOrderPayment(id = payment.id, name = payment.name, img = payment.img, legend = payment.legend, addressRequired = payment.addressRequired, paymentPrice = payment.paymentPrice, isCardPayment = payment.isCardPayment, isGooglePay = payment.isGooglePay)
                    })
            }
        // Each address is split on ", " into segments: the first is the user name and the rest are
        // joined again, so "A, B, C" gives userName "A" and addressText "B, C". A null address, or
        // one with an empty segment such as "A, , C", is dropped, and "A" alone gives an empty
        // addressText.
        val addressList =
            response.addresses.mapNotNull { serverAddress ->
                    val segments = serverAddress.address?.splitToSequence(", ") ?: emptySequence()
                val isInvalid = segments.none() || segments.any { it.isEmpty() }
                if (isInvalid) {
                    null
                } else {
                        FastOrderAddress(id = serverAddress.id.toString(), userName = segments.first(), addressText = segments.drop(1).joinToString(", "))
                }
            }
        val formValues = FastOrderFormValues(deliveries = deliveries, addresses = addressList)
        // The cache is written only after both mappings succeed, so a failed request leaves the
        // previous entry in place.
        cacheTime = System.currentTimeMillis()
        cache = productId to formValues

        return@withContext formValues
    }

    override suspend fun getFastOrderInfo(productId: String, productCount: Int, deliveryId: Int?, addressId: Int?, paymentId: Int?, paymentCardId: Int?): FastOrderInfo = withContext(DispatchersProvider.IO) {
        val result =
            runCatching {
                    // A missing delivery or payment id is sent as 0, and dpConfirmed is left at
                    // the request's default.
                    val request = FastOrderRequestBody(productId, productCount, deliveryId ?: 0, addressId, paymentId ?: 0, paymentCardId, deviceFingerprint = deviceFingerprintProvider.getDeviceFingerprint())

                val response = fastOrderService.get().createFastOrder(request)
                    // Unlike createFastOrder, the HTTP status is not checked here; the body is
                    // decoded directly.
                    requireNotNull(json.decodeFromString<FastOrderResponse>(response.readText()))
            }.getOrElse { exception ->
                // An error body with err 2 still carries usable order info.
                val data = (exception as? AlzaApiResponseBodyException)?.data as? FastOrderResponse
                // Any other failure is rethrown to the caller.
                data?.takeIf { it.err == 2 } ?: throw exception
            }

        // The cost estimate is kept only when it is taxed.
        val costEstimate = result.costEstimate?.takeIf { it.isTaxed }?.let {
            cz.pridador.base.paymentcard.common.model.data.CostEstimate(finalAmount = it.finalAmount, originalAmount = it.originalAmount, feeDescriptionLink = it.feeDescriptionLink?.toData(), feeDescription = it.feeDescription, feeDescriptionAmount = it.feeDescriptionAmount, feeDescriptionTitle = it.feeDescriptionTitle)
        }
        val cardIssuerError =
            result.costEstimate?.freeDelivery?.takeIf { it.isWrongCardIssuer }?.let {
                // This error is built only when free delivery applies to the wrong card issuer,
                // and it carries the link and text for cancelling that free delivery.
                FreeDeliveryForIssuerError(it.cancelFreeDeliveryLink?.toData(), it.cancelFreeDeliveryText)
            }

        // The amount shown is the taxed final amount if there is one, otherwise the wrong-issuer
        // discount price, otherwise totalPrice, and otherwise an empty string.
        FastOrderInfo(result.dId, result.pId, costEstimate?.finalAmount ?: (result.costEstimate?.freeDelivery?.takeIf { it.isWrongCardIssuer }?.discountPrice ?: result.totalPrice ?: ""), costEstimate, cardIssuerError)
    }

    /**
     * 300_000 ms is five minutes.
     */
    companion object { private const val CACHE_TIMEOUT = 300_000L }
}
