/*
 * Turns a stream of action/state pairs into a stream of card payments by collecting the source
 * through CardPaymentCollector. Every source pair must hold an OnPaymentCardClicked action.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardPaymentFlow(
    private val source: Flow<Pair<FastOrderAction, FastOrderViewState>>,
) : Flow<PaymentMethod.CardPayment> {
    override suspend fun collect(collector: FlowCollector<PaymentMethod.CardPayment>) {
        this.source.collect(CardPaymentCollector(collector))
    }
}
