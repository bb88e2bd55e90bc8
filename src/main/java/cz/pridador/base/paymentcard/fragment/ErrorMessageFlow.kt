/*
 * Turns the view state flow into a flow of error message resources; a state whose error message
 * yields no event through asEvent emits nothing downstream.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorMessageFlow(private val upstream: Flow<NewPaymentCardViewState>) : Flow<StringResource> {
    override suspend fun collect(collector: FlowCollector<StringResource>) {
        upstream.collect(ErrorMessageFlowCollector(collector))
    }
}
