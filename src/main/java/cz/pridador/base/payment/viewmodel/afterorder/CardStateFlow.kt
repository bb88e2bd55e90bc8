/*
 * Adapts a stream of card-estimate resource states into a stream of view-state modifiers. No work
 * happens until collection starts.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CardStateFlow(
    private val flow: Flow<ResourceState<CardInfoHolder>>,
    private val viewModel: AfterOrderPaymentViewModel,
    private val payment: CostEstimationReason.AfterOrderPayment,
    private val card: PaymentCard
) : Flow<StateModifier<AfterOrderPaymentViewState>> {
    /**
     * Each collection creates a new `CardStateMapCollector` and collects the upstream again. The
     * payment and card stay fixed for the flow's lifetime.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<AfterOrderPaymentViewState>>) {
        flow.collect(CardStateMapCollector(collector, viewModel, payment, card))
    }
}
