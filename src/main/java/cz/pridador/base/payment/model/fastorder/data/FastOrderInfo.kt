/*
 * Carries the preferred delivery and payment ids, a price kept as text, and a nullable cost
 * estimate and issuer error.
 */
package cz.pridador.base.payment.model.fastorder.data

import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import cz.pridador.base.paymentcard.common.model.data.FreeDeliveryForIssuerError

data class FastOrderInfo(
    val preferredDeliveryId: Int,
    val preferredPaymentId: Int,
    val price: String,
    val costEstimate: CostEstimate?,
    val freeDeliveryForIssuerError: FreeDeliveryForIssuerError?
)
