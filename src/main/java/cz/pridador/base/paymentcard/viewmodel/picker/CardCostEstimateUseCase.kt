/*
 * Turns a stream of card-and-reason requests into resource states that hold the card and, when
 * available, its payment cost estimate. Each new request cancels any estimate still running for
 * the previous one, because flatMapLatest switches to the latest flow. Only commercial cards are
 * sent to the repository; any other card, or a null card, gets an immediate success with no
 * estimate.
 */
package cz.pridador.base.paymentcard.viewmodel.picker

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class CardCostEstimateUseCase(private val repository: CostEstimationRepository) : UseCase<CardCostEstimateUseCase.CardCostEstimateParams, ResourceState<CardInfoHolder>> {

    /**
     * Params are destructured by position, so the second component, reason, arrives here as
     * estimationReason.
     */
    override fun Flow<CardCostEstimateParams>.process(): Flow<ResourceState<CardInfoHolder>> = flatMapLatest { (card, estimationReason) ->
        if (card?.isCommercial == true) {
            flow {
                val result = when (estimationReason) {
                    is CostEstimationReason.AfterOrderPayment -> repository.estimateCardPaymentCostForAfterOrder(
                        orderId = estimationReason.orderId,
                        invoiceId = estimationReason.invoiceId,
                        paymentId = estimationReason.paymentId,
                        cardId = card.id
                    )
                    is CostEstimationReason.CartPayment -> repository.estimateCardPaymentCostForCart(
                        paymentPrice = estimationReason.deliveryPaymentPrice,
                        cardId = card.id
                    )
                    // With no reason nothing is requested, and the success below carries a null
                    // estimate.
                    null -> null
                }
                emit(ResourceState.Success(CardInfoHolder(card, result)))
            // Loading is shown only when the estimate does not arrive in time
            }.emitItemIfNotEmittedInTime(ResourceState.Loading).catchAndPrint {
                // Anything caught here is emitted as an error state instead of a success.
                emit(ResourceState.Error(it))
            }
        } else {
            flowOf(ResourceState.Success(CardInfoHolder(card, null)))
        }
    }

    /**
     * Both values may be null; a null card or a null reason leads to a success without an
     * estimate.
     */
    data class CardCostEstimateParams(val card: PaymentCard?, val reason: CostEstimationReason?)
}
