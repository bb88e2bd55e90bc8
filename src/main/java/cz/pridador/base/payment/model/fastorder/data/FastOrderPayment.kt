/*
 * One payment option: an id, nullable texts and price, and flags for address, card and Google Pay.
 */
package cz.pridador.base.payment.model.fastorder.data

data class FastOrderPayment(
    val id: Int,
    val name: String?,
    val img: String?,
    val legend: String?,
    val addressRequired: Boolean,
    val paymentPrice: String?,
    val isCardPayment: Boolean,
    val isGooglePay: Boolean
)
