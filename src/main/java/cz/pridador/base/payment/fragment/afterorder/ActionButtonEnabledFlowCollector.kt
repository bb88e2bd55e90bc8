/*
 * Forwards only the actionButtonEnabled field of each received view state to the wrapped Boolean
 * collector, one emission per state.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import kotlinx.coroutines.flow.FlowCollector

class ActionButtonEnabledFlowCollector<T : Any>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    /**
     * Every value must be an AfterOrderPaymentViewState, or the cast throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as AfterOrderPaymentViewState)
            .actionButtonEnabled
            .let { collector.emit(it) }
    }
}
