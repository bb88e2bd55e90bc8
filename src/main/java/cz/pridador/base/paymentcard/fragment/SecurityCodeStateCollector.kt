package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each form of [upstream] to its security code validation state. */
class SecurityCodeStateCollector(private val upstream: Flow<PaymentCardForm>) : Flow<Int> {

    /**
     * Each collect restarts upstream and forwards one validation state per form, without filtering
     * repeats.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SecurityCodeStateEmitter<Any>(collector))
    }
}
