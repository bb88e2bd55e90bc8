/*
 * Projects each view state from the upstream flow onto its info image URL, one output per input,
 * in the same order.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InfoImageUrlFlow(private val upstream: Flow<NewPaymentCardViewState>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(object : FlowCollector<NewPaymentCardViewState> {
            // Null and repeated URLs pass through unfiltered, and emit suspends until the
            // downstream collector returns.
            override suspend fun emit(value: NewPaymentCardViewState) = collector.emit(value.infoImgUrl)

        })
    }
}
