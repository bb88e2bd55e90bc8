/*
 * Fast-order outcome implementing PaymentResult: next URL, order number, total price including
 * delivery, and next action.
 */
package cz.pridador.base.payment.model.fastorder.data

import cz.pridador.base.payment.model.general.PaymentResult
import cz.pridador.base.utils.action.model.data.AppAction

data class FastOrderResult(
    override val urlNext: String?,
    override val orderNumber: String?,
    override val priceIncludingDelivery: Float,
    override val cardPaymentStatus: Int = 0,
    override val nextAction: AppAction?
): PaymentResult
