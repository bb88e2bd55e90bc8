/*
 * Forwards the card number title of every payment card form received to the wrapped collector,
 * discarding all other form fields.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

class CardNumberTitleCollector(
    private val collector: FlowCollector<StringResource>,
) : FlowCollector<PaymentCardForm > {
    /**
     * One title is emitted per form, even when it equals the previous title, because nothing here
     * filters repeats.
     */
    override suspend fun emit(value: PaymentCardForm ) {
        collector.emit(value.cardNumberTitle)
    }
}
