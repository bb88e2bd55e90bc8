/*
 * Declares the three card-payment cost lookups: new encrypted card, stored card in the cart and
 * stored card after an order. Only the new-card lookup promises a non-null result.
 */
package cz.pridador.base.paymentcard.repository

import cz.pridador.base.paymentcard.common.model.data.CostEstimateResult

interface CostEstimationRepository {

    suspend fun estimateNewCardPaymentCost(
        orderId: String,
        transactionReference: String,
        paymentId: Int?,
        price: Float,
        cardType: String,
        encryptedCard: String
    ): CostEstimateResult

    suspend fun estimateCardPaymentCostForCart(paymentPrice: Float, cardId: Int): CostEstimateResult?

    suspend fun estimateCardPaymentCostForAfterOrder(orderId: String, invoiceId: String, paymentId: Int, cardId: Int) : CostEstimateResult?
}
