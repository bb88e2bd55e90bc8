package cz.pridador.base.paymentcard.repository

import cz.pridador.base.paymentcard.api.PaymentCardsKtorService
import cz.pridador.base.paymentcard.common.model.data.CostEstimateResult
import cz.pridador.base.paymentcard.common.model.data.FreeDeliveryForIssuerError
import cz.pridador.base.paymentcard.model.request.CostEstimate
import app.session.di.ServiceProvider
import app.action2.toData

class CostEstimationApiRepository(
    private val service: ServiceProvider<PaymentCardsKtorService>
) : CostEstimationRepository {

    override suspend fun estimateNewCardPaymentCost(
        orderId: String,
        transactionReference: String,
        paymentId: Int?,
        price: Float,
        cardType: String,
        encryptedCard: String
    ): CostEstimateResult {
        // Failures while building the result become a result with all three fields null, because
        // this method's return type is non-null.
        return getCostEstimation(
            CostEstimate(
                price = price,
                orderId = orderId.toInt(),
                paymentTypeCode = paymentId,
                saveCardWanted = true,
                cardNumber = encryptedCard,
                cardType = cardType,
                transactionReference = transactionReference
            )
        ) ?: CostEstimateResult(null, null, null)
    }

    override suspend fun estimateCardPaymentCostForCart(paymentPrice: Float, cardId: Int): CostEstimateResult? {
        return getCostEstimation(
            CostEstimate(
                paymentPrice = paymentPrice,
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
                paymentTypeCode = paymentId,
                invoiceId = invoiceId,
                cardId = cardId,
                isAfterOrder = true
            )
        )
    }

    private suspend fun getCostEstimation(request: CostEstimate): CostEstimateResult? {
        // The costEstimate call is the receiver and runs before runCatching. So only exceptions
        // thrown while mapping the response turn into null.
        return service.get().costEstimate(request).runCatching {
            CostEstimateResult(
                finalPrice = finalAmount.takeIf { isTaxed } ?: freeDelivery?.discountPrice,
                costEstimate = takeIf { isTaxed }?.let {
                    cz.pridador.base.paymentcard.common.model.data.CostEstimate(
                        finalAmount = finalAmount,
                        originalAmount = originalAmount,
                        cardFeeDescriptionLink = feeDescriptionLink?.toData().takeIf { isTaxed },
                        cardFeeDescriptionText = feeDescription,
                        cardFeeDescriptionTextAmount = feeDescriptionAmount,
                        cardFeeDescriptionTextWithoutAmount = feeDescriptionTitle
                    )
                },
                freeDeliveryForIssuerError = freeDelivery?.takeIf { it.isWrongCardIssuer }?.let {
                    FreeDeliveryForIssuerError(
                        cancelFreeDeliveryLink = it.cancelFreeDeliveryLink?.toData(),
                        cancelFreeDeliveryText = it.cancelFreeDeliveryText
                    )
                }
            )
        }.getOrNull()
    }
}
