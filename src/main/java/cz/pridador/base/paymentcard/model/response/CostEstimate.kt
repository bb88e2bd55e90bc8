/*
 * Holds a deserialized cost estimate: amounts kept as ready-made strings, a float rate, fee
 * description texts with an optional app action, and nested free-delivery data.
 */
package cz.pridador.base.paymentcard.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import kotlinx.serialization.Serializable

/**
 * Only isTaxed and rate are non-nullable, so every other field may come back null.
 */
@Serializable
class CostEstimate(
    val isTaxed: Boolean,
    val feeAmount: String?,
    val rate: Float,
    val feeDescription: String?,
    val feeDescriptionAmount: String?,
    val feeDescriptionLink: AppAction?,
    val originalAmount: String?,
    val finalAmount: String?,
    val feeDescriptionTitle: String?,
    val freeDelivery: FreeDelivery?,
)
