/*
 * Holds an order id and price texts, plus an optional user and result title and message.
 */
package cz.pridador.base.payment.model.afterorder.data

data class PaymentHeader(
    val orderId: String,
    val originalPrice: String,
    val priceToPay: String,
    val user: String?,
    val resultTitle: String?,
    val resultMessage: String?
)
