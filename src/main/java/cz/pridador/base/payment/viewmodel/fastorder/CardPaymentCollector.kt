/*
 * Maps each action/state pair to the card payment held by its action and emits that payment
 * downstream.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

class CardPaymentCollector(
    private val collector: FlowCollector<PaymentMethod.CardPayment>,
) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        // The cast throws ClassCastException for any action other than OnPaymentCardClicked, so
        // the source must already be filtered, for example by IntentFilterCollector.
        this.collector.emit(
            (value.first as FastOrderAction.OnPaymentCardClicked).payment,
        )
    }
}
