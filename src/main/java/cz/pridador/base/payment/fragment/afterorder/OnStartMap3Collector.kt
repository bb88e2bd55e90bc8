/*
 * Wraps each upstream value in an OnPaymentClicked event and emits it downstream.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap3Collector<T>(
    private val collector: FlowCollector<AfterOrderEvent.OnPaymentClicked>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a PaymentMethod makes this cast throw ClassCastException, which ends
        // the collection.
        value as PaymentMethod
        collector.emit(AfterOrderEvent.OnPaymentClicked(value))
    }
}
