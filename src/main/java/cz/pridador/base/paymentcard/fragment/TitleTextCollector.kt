/*
 * Collecting it yields each upstream view state's non-null title text, in upstream order.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state of [upstream] to its title text. */
class TitleTextCollector(private val upstream: Flow<NewPaymentCardViewState>) : Flow<StringResource> {

    override suspend fun collect(collector: FlowCollector<StringResource>) {
        // Returns when upstream completes, and any upstream exception propagates out of this call.
        upstream.collect(TitleTextEmitter<Any>(collector))
    }
}
