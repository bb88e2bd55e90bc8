package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state of [upstream] to its title image URL. */
class TitleImgUrlCollector(private val upstream: Flow<NewPaymentCardViewState>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect restarts upstream and emits one URL per view state, in the same order.
        upstream.collect(TitleImgUrlEmitter<Any>(collector))
    }
}
