/*
 * Forwards each upstream value downstream as an OnPaymentClicked event.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap5Collector<T>(
    private val collector: FlowCollector<AfterOrderEvent.OnPaymentClicked>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast requires a PaymentMethod.CardPayment, and any other value throws
        // ClassCastException and ends the collection.
        value as PaymentMethod.CardPayment
        collector.emit(AfterOrderEvent.OnPaymentClicked(value))
    }
}
