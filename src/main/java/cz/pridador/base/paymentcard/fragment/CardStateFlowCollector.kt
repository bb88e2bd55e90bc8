/*
 * Casts each incoming value to a view state and emits its card state, a payment card form, to the
 * wrapped collector.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.FlowCollector

class CardStateFlowCollector<T>(private val collector: FlowCollector<NewPaymentCardViewState.PaymentCardForm>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as NewPaymentCardViewState).cardState)
    }
}
