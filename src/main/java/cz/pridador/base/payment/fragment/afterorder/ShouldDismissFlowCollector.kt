/*
 * Emits Unit downstream only for states whose shouldDismiss gives a non-null asEvent result, and
 * other states emit nothing.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import kotlinx.coroutines.flow.FlowCollector

class ShouldDismissFlowCollector<T : Any>(private val collector: FlowCollector<Unit>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as AfterOrderPaymentViewState)
            .shouldDismiss
            .asEvent
            ?.let { collector.emit(it) }
    }
}
