/*
 * Serializable fast-order request carrying product, amount, delivery, payment and device
 * fingerprint.
 */
package cz.pridador.base.payment.model.fastorder.request

import kotlinx.serialization.Serializable

/**
 * An omitted ignoreWear takes the dpConfirmed value; productId, amount and deviceFingerprint have
 * no defaults.
 */
@Serializable
data class FastOrderRequestBody(
    val productId: String,
    val amount: Int,
    val deliveryId: Int = 0,
    val addressId: Int? = null,
    val paymentId: Int = 0,
    val cardId: Int? = null,
    val dpConfirmed: Boolean = false,
    val ignoreWear: Boolean = dpConfirmed,
    val deviceFingerprint: String,
)
