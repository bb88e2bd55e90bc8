/*
 * Wraps the card held by each incoming CardInfoHolder in an OnPaymentCardSelected event and emits
 * it downstream, one event per value.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import kotlinx.coroutines.flow.FlowCollector

class CardChangeFlowCollector<T : Any>(private val collector: FlowCollector<AfterOrderEvent.OnPaymentCardSelected>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a CardInfoHolder fails this cast with ClassCastException.
        collector.emit(AfterOrderEvent.OnPaymentCardSelected(card = (value as CardInfoHolder).card))
    }
}
