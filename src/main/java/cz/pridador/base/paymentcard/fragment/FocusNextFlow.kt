/*
 * Turns the view state flow into a stream of focus-next signals, so downstream may receive fewer
 * values than the upstream emits.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FocusNextFlow(private val upstream: Flow<NewPaymentCardViewState>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FocusNextFlowCollector(collector))
    }
}
