package cz.pridador.base.paymentcard.util

/**
 * A payment card as read over NFC: its number, expiry month and year, and security code, each
 * missing where the chip does not give it.
 */
data class NfcCard(
    val number: String?,
    val month: Int?,
    val year: Int?,
    val securityCode: String?,
)
