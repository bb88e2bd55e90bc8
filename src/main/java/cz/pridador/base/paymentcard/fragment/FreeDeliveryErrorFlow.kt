/*
 * Pairs each view state's free delivery error, which may be null, with its interaction-enabled
 * flag, so downstream receives a value for every state, including those without an error.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.common.model.data.FreeDeliveryForIssuerError
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FreeDeliveryErrorFlow(private val upstream: Flow<NewPaymentCardViewState>
) : Flow<Pair<FreeDeliveryForIssuerError?, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<FreeDeliveryForIssuerError?, Boolean>>) {
        upstream.collect(FreeDeliveryErrorFlowCollector(collector))
    }
}
