/*
 * Exposes a payment's outcome: order number, delivery-inclusive total, card status code, and next
 * action or URL.
 */
package cz.pridador.base.payment.model.general

import cz.pridador.base.utils.action.model.data.AppAction

interface PaymentResult {
    val nextAction: AppAction?
    val orderNumber: String?
    val priceIncludingDelivery: Float
    val cardPaymentStatus: Int
    val urlNext: String?
}
