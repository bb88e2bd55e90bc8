/*
 * Maps a stream of payment methods to state modifiers that open the payment picker. It collects
 * the source through PaymentCardClickCollector, using the view model for navigation, and does
 * nothing until it is collected.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentCardClickFlow(
    private val source: Flow<PaymentMethod>,
    private val viewModel: FastOrderViewModel,
) : Flow<StateModifier<FastOrderViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<FastOrderViewState>>,
    ) {
        this.source.collect(PaymentCardClickCollector(collector, viewModel))
    }
}
