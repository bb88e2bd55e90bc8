/*
 * Builds Google Pay request JSON and reads the payment token out of a returned result. Every
 * request starts from getBaseRequest with API version 2.0. The readiness request adds only the
 * base card method. The payment data request adds that card method with gateway tokenization for
 * the given merchant id, plus transaction and merchant info. getPaymentToken takes an Intent
 * carrying PaymentData and pulls out paymentMethodData.tokenizationData.token.
 */
package app.payment.googlepay

import android.content.Intent
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import org.json.JSONArray
import org.json.JSONObject

object GooglePayRequestFactory {

    fun getIsReadyToPayRequest(): IsReadyToPayRequest {
        return IsReadyToPayRequest.fromJson(
            getBaseRequest()
                .put("allowedPaymentMethods", JSONArray().put(getBaseCardPaymentMethod()))
                .toString()
        )
    }

    /**
     * Any failure is caught by runCatching and returns null instead of throwing: no PaymentData in
     * the intent, a missing key, or JSON that cannot be parsed.
     */
    fun getPaymentToken(data: Intent): String? {
        return runCatching {
            val intent = PaymentData.getFromIntent(data)
            val paymentData = JSONObject(intent?.toJson())

            paymentData.getJSONObject("paymentMethodData")
                .getJSONObject("tokenizationData").getString("token")
        }.getOrNull()
    }

    fun getPaymentDataRequest(
        price: Float,
        currency: String,
        countryCode: String,
        merchant: String,
    ): PaymentDataRequest {
        // Unlike the readiness request, the card method here carries a tokenization specification,
        // and the request adds transaction and merchant info.
        return PaymentDataRequest.fromJson(
            getBaseRequest()
                .put("allowedPaymentMethods", JSONArray().put(getCardPaymentMethod(merchant)))
                .put("transactionInfo", getTransactionInfo(price, currency, countryCode))
                .put("merchantInfo", getMerchantInfo())
                .toString()
        )
    }

    private fun getBaseRequest(): JSONObject {
        return JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
    }

    private fun getBaseCardPaymentMethod(): JSONObject {
        return JSONObject()
            .put("type", "CARD")
            .put("parameters", JSONObject()
                .put("allowedAuthMethods", getAllowedCardAuthMethods())
                .put("allowedCardNetworks", getAllowedCardNetworks()))
    }

    /**
     * getBaseCardPaymentMethod builds a fresh object on each call, so adding the tokenization key
     * here leaves the readiness request's card method untouched.
     */
    private fun getCardPaymentMethod(merchant: String): JSONObject {
        return getBaseCardPaymentMethod()
            .put("tokenizationSpecification", getTokenizationSpecification(merchant))
    }

    private fun getAllowedCardAuthMethods(): JSONArray {
        return JSONArray()
            .put("PAN_ONLY")
            .put("CRYPTOGRAM_3DS")
    }

    private fun getAllowedCardNetworks(): JSONArray {
        return JSONArray()
            .put("AMEX")
            .put("DISCOVER")
            .put("JCB")
            .put("MASTERCARD")
            .put("VISA")
    }

    /**
     * The payment gateway is fixed to "adyen", and only the gateway merchant id varies between
     * calls.
     */
    private fun getTokenizationSpecification(merchant: String): JSONObject {
        return JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject()
                .put("gateway", "adyen")
                .put("gatewayMerchantId", merchant)
            )
    }

    private fun getTransactionInfo(
        price: Float,
        currency: String,
        countryCode: String
    ): JSONObject {
        // The price is written with Float.toString, so 12.5f becomes "12.5" and 10f becomes
        // "10.0"; the status is always FINAL.
        return JSONObject()
            .put("totalPrice", price.toString())
            .put("totalPriceStatus", "FINAL")
            .put("currencyCode", currency)
            .put("countryCode", countryCode)
    }

    private fun getMerchantInfo(): JSONObject {
        return JSONObject()
            .put("merchantName", "Example Shop")
    }
}
