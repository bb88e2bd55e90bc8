package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps every start signal of [upstream] to the start action. */
class StateMapCollector(private val upstream: Flow<Unit>) :
    Flow<PaymentCardAction.OnStart> {

    /**
     * Each Unit from upstream, repeats included, becomes one OnStart, and each collect restarts
     * upstream.
     */
    override suspend fun collect(collector: FlowCollector<PaymentCardAction.OnStart>) {
        upstream.collect(StateMapEmitter<Any>(collector))
    }
}
