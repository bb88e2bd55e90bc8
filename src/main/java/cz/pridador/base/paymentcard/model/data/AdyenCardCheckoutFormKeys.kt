/*
 * Collects the string keys used to name card-checkout values: the order and payment setup, the
 * encrypted card fields with the device fingerprint, and the threeds2 fingerprint and challenge
 * tokens and results.
 */
package cz.pridador.base.paymentcard.model.data

object AdyenCardCheckoutFormKeys {
    const val PUBLIC_KEY = "publicKey"
    const val ORDER_REFERENCE = "orderReference"
    const val PAYMENT_ID = "paymentId"
    const val ADYEN_PRICE = "adyenPrice"
    const val REMEMBER_PAYMENT_METHOD = "rememberPaymentMethod"
    const val PAYMENT_DATA = "paymentData"
    const val LOADING_TEXT = "dialogLoadingText"

    /**
     * The stored keys spell Expiry, while the constant names say EXPIRE.
     */
    const val ENCRYPTED_CARD_NUMBER = "encryptedCardNumber"
    const val ENCRYPTED_EXPIRE_MONTH = "encryptedExpiryMonth"
    const val ENCRYPTED_EXPIRE_YEAR = "encryptedExpiryYear"
    const val ENCRYPTED_SECURITY_CODE = "encryptedSecurityCode"
    const val DEVICE_FINGERPRINT = "deviceFingerprint"

    const val FINGERPRINT_TOKEN = "threeds2.fingerprintToken"
    const val FINGERPRINT_RESULT = "threeds2.fingerprintResult"
    const val CHALLENGE_TOKEN = "threeds2.challengeToken"
    const val CHALLENGE_RESULT = "threeds2.challengeResult"
}
