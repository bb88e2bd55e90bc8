/*
 * Collecting it yields each upstream view state's subtitle text, null included.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state of [upstream] to its subtitle text. */
class SubtitleTextCollector(private val upstream: Flow<NewPaymentCardViewState>) : Flow<StringResource?> {

    override suspend fun collect(collector: FlowCollector<StringResource?>) {
        // Each collect restarts upstream and suspends until upstream completes, passing every
        // state through the emitter.
        upstream.collect(SubtitleTextEmitter<Any>(collector))
    }
}
