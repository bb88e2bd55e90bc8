/*
 * Holds a price to pay as text and the available payment methods.
 */
package cz.pridador.base.payment.model.afterorder.data

import cz.pridador.base.payment.model.general.PaymentMethod

data class AfterOrderPaymentInfo(
    val priceToPay: String,
    val payments: List<PaymentMethod>
)
