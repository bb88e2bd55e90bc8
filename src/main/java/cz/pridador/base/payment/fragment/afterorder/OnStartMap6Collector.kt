/*
 * Wraps each upstream card payment in an OnPaymentCardClicked event and emits it downstream.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap6Collector<T>(
    private val collector: FlowCollector<AfterOrderEvent.OnPaymentCardClicked>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a CardPayment makes this cast throw ClassCastException.
        value as PaymentMethod.CardPayment
        collector.emit(AfterOrderEvent.OnPaymentCardClicked(value))
    }
}
