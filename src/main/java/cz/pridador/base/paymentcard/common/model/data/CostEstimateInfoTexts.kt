/*
 * Three nullable fee text properties that implementers such as CostEstimate must provide.
 */
package cz.pridador.base.paymentcard.common.model.data

interface CostEstimateInfoTexts {
    val feeDescription: String?
    val feeDescriptionAmount: String?
    val feeDescriptionTitle: String?
}
