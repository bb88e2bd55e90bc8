/*
 * Casts each value to a view state and emits its free delivery error paired with its interaction
 * flag.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.common.model.data.FreeDeliveryForIssuerError
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.FlowCollector

class FreeDeliveryErrorFlowCollector<T>(
    private val collector: FlowCollector<Pair<FreeDeliveryForIssuerError?, Boolean>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // With the state as receiver, both fields are read from the same state instance before the
        // single pair is emitted.
        with(value as NewPaymentCardViewState) {
            collector.emit(freeDeliveryError to interactionEnabled)
        }
    }
}
