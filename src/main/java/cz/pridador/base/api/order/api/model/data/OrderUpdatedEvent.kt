/*
 * Serializable order update record; severity and message may be null, created is plain text.
 */
package cz.pridador.base.api.order.api.model.data

import kotlinx.serialization.Serializable

@Serializable
public data class OrderUpdatedEvent(
    val orderId: String,
    val created: String,
    val severity: Int?,
    val message: String?,
)
