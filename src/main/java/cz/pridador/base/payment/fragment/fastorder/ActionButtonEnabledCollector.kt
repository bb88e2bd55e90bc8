/*
 * Passes on only each fast-order state's actionButtonEnabled flag to the wrapped Boolean
 * collector, one value per received state.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewState
import kotlinx.coroutines.flow.FlowCollector

class ActionButtonEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<FastOrderViewState> {
    override suspend fun emit(value: FastOrderViewState) {
        collector.emit(value.actionButtonEnabled)
    }
}
