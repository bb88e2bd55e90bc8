/*
 * Maps every upstream view state to its info text, so a collector sees one nullable string per
 * state.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InfoTextFlow(private val upstream: Flow<NewPaymentCardViewState>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(object : FlowCollector<NewPaymentCardViewState> {
            // Each collect call starts a new collection of upstream, and equal consecutive texts
            // are not dropped.
            override suspend fun emit(value: NewPaymentCardViewState) = collector.emit(value.infoText)

        })
    }
}
