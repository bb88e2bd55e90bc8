/*
 * Receives each card-estimate resource state and forwards one matching state modifier downstream.
 * Empty and Loading both show loading. Success applies the estimate for the stored payment and
 * card, and Error shows the failure message.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class CardStateMapCollector(
    private val collector: FlowCollector<StateModifier<AfterOrderPaymentViewState>>,
    private val viewModel: AfterOrderPaymentViewModel,
    private val payment: CostEstimationReason.AfterOrderPayment,
    private val card: PaymentCard
) : FlowCollector<ResourceState<CardInfoHolder>> {

    override suspend fun emit(value: ResourceState<CardInfoHolder>) {
        // `stateModifier` is resolved in the view model's scope, so the modifier is built by that
        // view model.
        with(viewModel) {
            // The `when` covers all four resource kinds without an else branch. Every emitted
            // value therefore yields exactly one modifier.
            val changer = when (value) {
                is ResourceState.Empty,
                is ResourceState.Loading -> stateModifier(SetLoadingModifier)
                is ResourceState.Success -> stateModifier(
                    ApplyCardEstimateModifier(
                        value,
                        payment,
                        card
                    )
                )
                is ResourceState.Error -> stateModifier(SetErrorMessageModifier(value))
            }

            // Emission suspends until the downstream collector has handled the modifier.
            collector.emit(changer)
        }
    }
}
