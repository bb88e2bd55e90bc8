/*
 * Holds one decoded delivery option with its payment choices. If "id" is absent it decodes as 0,
 * and if "deliveryPrice" is absent it decodes as null.
 */
package cz.pridador.base.payment.model.fastorder.response

import kotlinx.serialization.Serializable

@Serializable
data class FastOrderDeliveryResponse(
    val id: Int = 0,
    val name: String,
    val img: String?,
    val legend: String?,
    val payments: List<FastOrderPaymentResponse>,
    val deliveryPrice: String? = null,
)
