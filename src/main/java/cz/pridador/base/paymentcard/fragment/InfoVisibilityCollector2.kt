package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state of [upstream] to a pair of info visible and info expanded. */
class InfoVisibilityCollector2(private val upstream: Flow<NewPaymentCardViewState>) :
    Flow<Pair<Boolean, Boolean>> {

    /**
     * Emits one pair per view state, visible first and expanded second, and each collect restarts
     * upstream.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        upstream.collect(InfoVisibilityEmitter<Any>(collector))
    }
}
