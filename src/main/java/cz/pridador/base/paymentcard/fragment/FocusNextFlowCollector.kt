package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.FlowCollector

class FocusNextFlowCollector<T>(private val collector: FlowCollector<Any>) : FlowCollector<T> {
    /**
     * The cast is unchecked against T; a value of another type throws ClassCastException here.
     */
    override suspend fun emit(value: T) {
        // Only forwards a focus request that has not been consumed yet
        (value as NewPaymentCardViewState).focusNext.asEvent?.let { collector.emit(it) }
    }
}
