/*
 * Turns a stream of (card, after-order payment) selections into state modifiers. Each pair becomes
 * cost-estimate params, and `processItem` runs the use case on them. `CardStateFlow` then wraps
 * the resulting resource stream so each resource state becomes a modifier for the view model.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.paymentcard.viewmodel.picker.CardCostEstimateUseCase
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal class CardSelectionStateMapper(
    private val costEstimationRepository: CostEstimationRepository,
    private val viewModel: AfterOrderPaymentViewModel
) : (Flow<Pair<PaymentCard, CostEstimationReason.AfterOrderPayment>>) -> Flow<StateModifier<AfterOrderPaymentViewState>> {
    override fun invoke(useCaseToState: Flow<Pair<PaymentCard, CostEstimationReason.AfterOrderPayment>>): Flow<StateModifier<AfterOrderPaymentViewState>> {
        // A new use case is built on each `invoke`, and all selections in the returned flow share
        // it.
        val useCase = CardCostEstimateUseCase(costEstimationRepository)

        // `transformLatest` cancels the estimate still running for an earlier selection as soon as
        // a new pair arrives. Only the most recent card's results reach the state.
        return useCaseToState.transformLatest { (card, payment) ->
            val params = CardCostEstimateUseCase.CardCostEstimateParams(card, payment)
            val flow = processItem(useCase, params)
            emitAll(CardStateFlow(flow, viewModel, payment, card))
        }
    }
}
