/*
 * Forwards the expiry date title resource of every payment card form received to the wrapped
 * collector, dropping all other form fields.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateTitleCollector(
    private val collector: FlowCollector<StringResource>,
) : FlowCollector<PaymentCardForm> {
    /**
     * One title per form, with no filtering of repeated equal titles.
     */
    override suspend fun emit(value: PaymentCardForm) {
        collector.emit(value.expiryDateTitle)
    }
}
