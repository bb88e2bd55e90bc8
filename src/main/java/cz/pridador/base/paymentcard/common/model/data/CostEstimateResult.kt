/*
 * Groups an optional new price, estimate and issuer error.
 */
package cz.pridador.base.paymentcard.common.model.data

data class CostEstimateResult(
    val newPrice: String?,
    val costEstimate: CostEstimate?,
    val freeDeliveryForIssuerError: FreeDeliveryForIssuerError?,
)
