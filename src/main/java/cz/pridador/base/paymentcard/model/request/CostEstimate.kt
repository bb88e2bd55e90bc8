/*
 * Carries optional order, payment, card and price values for a payment-card request, encoded with
 * kotlinx.serialization.
 */
package cz.pridador.base.paymentcard.model.request

import kotlinx.serialization.Serializable

/**
 * All thirteen properties default to null, so a Json with default settings omits any field left
 * unset.
 */
@Serializable
class CostEstimate(
    val orderId: Int? = null,
    val paymentId: Int? = null,
    val cardType: String? = null,
    val masterOrderId: Int? = null,
    val invoiceId: String? = null,
    val afterOrderPaymentId: Int? = null,
    val cardId: Int? = null,
    val encryptedCard: String? = null,
    val isAfterOrder: Boolean? = null,
    val priceToPay: Float? = null,
    val deliveryPaymentPrice: Float? = null,
    val priceWithText: Boolean? = null,
    val paymentReference: String? = null
)
