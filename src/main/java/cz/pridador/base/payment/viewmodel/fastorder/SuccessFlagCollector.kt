/*
 * Emits the success flag of each OnPaymentFlowFinished action. Any other action type in the source
 * makes the cast throw ClassCastException.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

internal class SuccessFlagCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        collector.emit(
            (value.first as FastOrderAction.OnPaymentFlowFinished).success
        )
    }
}
