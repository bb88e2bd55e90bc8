/*
 * Holds the delivery options, each with its payments, and the addresses that fill a fast-order
 * form.
 */
package cz.pridador.base.payment.model.fastorder.data

data class FastOrderFormValues(
    val deliveries: List<FastOrderDeliveryWithPayments>,
    val addresses: List<FastOrderAddress>
)
