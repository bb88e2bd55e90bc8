/*
 * Serializable fee estimate with final and original amounts as strings, an optional link action,
 * and the three fee texts that CostEstimateInfoTexts requires.
 */
package cz.pridador.base.paymentcard.common.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.serialization.Serializable

@Serializable
class CostEstimate(
    val finalAmount: String?,
    val originalAmount: String?,
    val feeDescriptionLink: AppAction?,
    override val feeDescription: String?,
    override val feeDescriptionAmount: String?,
    override val feeDescriptionTitle: String?,
) : CostEstimateInfoTexts {
    companion object {
        const val TAG = "CostEstimate"
    }
}
