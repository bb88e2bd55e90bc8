/*
 * Exposes the info title of each upstream view state as its own flow of nullable strings.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InfoTitleFlow(private val upstream: Flow<NewPaymentCardViewState>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(object : FlowCollector<NewPaymentCardViewState> {
            // The upstream waits on this suspending emit, so a slow title consumer slows the whole
            // state stream.
            override suspend fun emit(value: NewPaymentCardViewState) = collector.emit(value.infoTitle)
        })
    }

}
