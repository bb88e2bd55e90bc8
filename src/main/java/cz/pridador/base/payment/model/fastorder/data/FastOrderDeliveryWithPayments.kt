/*
 * Groups one delivery method with the payments offered for it; id defaults to 0, deliveryPrice to
 * null.
 */
package cz.pridador.base.payment.model.fastorder.data

data class FastOrderDeliveryWithPayments(
    val id: Int = 0,
    val name: String,
    val img: String?,
    val legend: String?,
    val payments: List<FastOrderPayment>,
    val deliveryPrice: String? = null
)
