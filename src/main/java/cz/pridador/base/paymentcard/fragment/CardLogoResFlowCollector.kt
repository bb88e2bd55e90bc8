/*
 * Casts each incoming value to a view state and re-emits its card logo resource id to the wrapped
 * collector.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.FlowCollector

class CardLogoResFlowCollector<T>(private val collector: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as NewPaymentCardViewState).cardState.cardLogoRes)
    }
}
