/*
 * Derives card and Google Pay flags from two gateway flags and an Adyen payment type string, all
 * supplied by implementing classes.
 */
package cz.pridador.base.payment.common.model.response

interface BasePaymentInfo {

    val isBraintree: Boolean?
    val isCsob: Boolean?

    val isCardPayment: Boolean
        get() {
            // A null flag counts as false, and either gateway flag alone marks a card payment.
            if (isCsob == true || isBraintree == true) {
                return true
            }

            // A null type never matches the constant, so it falls through to false.
            if (adyenPaymentType.contentEquals(AdyenType.SCHEME)) {
                return true
            }

            return false
        }

    val isGooglePay: Boolean
        get() = adyenPaymentType?.contentEquals(AdyenType.GOOGLE_PAY) == true

    val adyenPaymentType: String?

    private object AdyenType {
        const val SCHEME = "scheme"
        const val GOOGLE_PAY = "paywithgoogle"
    }
}
