/*
 * Maps a stream of payment card form states to their security code titles. Collecting it runs
 * SecurityCodeTitleCollector over the upstream flow, which passes each form's title straight
 * through with no filtering.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecurityCodeTitleFlow(private val flow: Flow<NewPaymentCardViewState.PaymentCardForm>) :
    Flow<StringResource> {

    override suspend fun collect(collector: FlowCollector<StringResource>) =
        flow.collect(SecurityCodeTitleCollector(collector))

    class SecurityCodeTitleCollector(private val collector: FlowCollector<StringResource>) :
        FlowCollector<NewPaymentCardViewState.PaymentCardForm> {
        // Every form value is forwarded, so the same title is emitted again whenever another form
        // state arrives with it unchanged.
        override suspend fun emit(value: NewPaymentCardViewState.PaymentCardForm) =
            collector.emit(value.securityCodeTitle)
    }
}
