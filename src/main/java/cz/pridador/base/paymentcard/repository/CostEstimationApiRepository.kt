/*
 * Builds CostEstimate requests for three card-payment cases and maps the service response into a
 * CostEstimateResult through one shared private method. New-card estimates carry price, encrypted
 * card and references, while cart and after-order estimates point to a stored card by id. An
 * exception thrown while mapping the response yields null, which only the new-card path turns into
 * an all-null result.
 */
package cz.pridador.base.paymentcard.repository

import cz.pridador.base.paymentcard.api.PaymentCardsKtorService
import cz.pridador.base.paymentcard.common.model.data.CostEstimateResult
import cz.pridador.base.paymentcard.common.model.data.FreeDeliveryForIssuerError
import cz.pridador.base.paymentcard.model.request.CostEstimate
import javax.inject.Provider
import app.action2.toData

class CostEstimationApiRepository(
    private val service: Provider<PaymentCardsKtorService>
) : CostEstimationRepository {

    override suspend fun estimateNewCardPaymentCost(
        orderId: String,
        transactionReference: String,
        paymentId: Int?,
        price: Float,
        cardType: String,
        encryptedCard: String
    ): CostEstimateResult {
        // orderId must be a decimal integer string, because toInt throws NumberFormatException
        // before any request is built.
        return getCostEstimation(
            CostEstimate(
                priceToPay = price,
                orderId = orderId.toInt(),
                paymentId = paymentId,
                encryptedCard = encryptedCard,
                cardType = cardType,
                paymentReference = transactionReference
            )
        ) ?: CostEstimateResult(null, null, null)
    }

    /**
     * Only the delivery payment price and card id are sent, so the cart estimate has no order
     * context.
     */
    override suspend fun estimateCardPaymentCostForCart(paymentPrice: Float, cardId: Int): CostEstimateResult? {
        return getCostEstimation(
            CostEstimate(
                deliveryPaymentPrice = paymentPrice,
                cardId = cardId,
            )
        )
    }

    override suspend fun estimateCardPaymentCostForAfterOrder(
        orderId: String,
        invoiceId: String,
        paymentId: Int,
        cardId: Int
    ): CostEstimateResult? {
        return getCostEstimation(
            CostEstimate(
                orderId = orderId.toInt(),
                afterOrderPaymentId = paymentId,
                invoiceId = invoiceId,
                cardId = cardId,
                isAfterOrder = true
            )
        )
    }

    /**
     * Only the mapping block runs inside runCatching, because costEstimate is called on the
     * receiver before it.
     */
    private suspend fun getCostEstimation(request: CostEstimate): CostEstimateResult? {
        return service.get().costEstimate(request).runCatching {
            // newPrice is finalAmount when isTaxed is true, for example 105, and otherwise the
            // free-delivery discountPrice; a taxed response with a null finalAmount also falls
            // back to that discount.
            CostEstimateResult(
                newPrice = finalAmount.takeIf { isTaxed } ?: freeDelivery?.discountPrice,
                costEstimate = takeIf { isTaxed }?.let {
                    // This is fully qualified because the request model imported here has the same
                    // simple name; the detailed estimate exists only for taxed responses.
                    cz.pridador.base.paymentcard.common.model.data.CostEstimate(
                        finalAmount = finalAmount,
                        originalAmount = originalAmount,
                        feeDescriptionLink = feeDescriptionLink?.toData().takeIf { isTaxed },
                        feeDescription = feeDescription,
                        feeDescriptionAmount = feeDescriptionAmount,
                        feeDescriptionTitle = feeDescriptionTitle
                    )
                },
                freeDeliveryForIssuerError = freeDelivery?.takeIf { it.isWrongCardIssuer }?.let {
                    // The issuer error is produced only when free delivery is present and flags a
                    // wrong card issuer.
                    FreeDeliveryForIssuerError(
                        changePaymentAction = it.cancelFreeDeliveryLink?.toData(),
                        wrongIssuerMessage = it.cancelFreeDeliveryText
                    )
                }
            )
        }.getOrNull()
    }
}
