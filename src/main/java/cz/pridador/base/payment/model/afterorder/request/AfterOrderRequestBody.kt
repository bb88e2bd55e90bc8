/*
 * Serializable request body for an order, with an optional card id; the private properties are
 * still serialized.
 */
package cz.pridador.base.payment.model.afterorder.request

import kotlinx.serialization.Serializable

@Serializable
data class AfterOrderRequestBody(
    private val id: String,
    private val invoiceNumber: String,
    private val paymentId: Int,
    private val cardId: Int?,
    private val deviceFingerprint: String
)
