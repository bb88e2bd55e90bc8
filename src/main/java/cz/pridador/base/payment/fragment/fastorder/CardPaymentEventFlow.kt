/*
 * Turns each element of an untyped source flow into an OnPaymentCardClicked action, with one
 * emission per element in the collecting coroutine. The source must carry only
 * PaymentMethod.CardPayment values, because any other element, null included, makes the cast throw
 * and ends the collection.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CardPaymentEventFlow(private val source: Flow<Any?>) : Flow<FastOrderAction.OnPaymentCardClicked> {

    override suspend fun collect(
        collector: FlowCollector<FastOrderAction.OnPaymentCardClicked>
    ) = source.collect(CardPaymentEventCollector(collector))

    class CardPaymentEventCollector<T>(
        private val collector: FlowCollector<FastOrderAction.OnPaymentCardClicked>
    ) : FlowCollector<T> {

        override suspend fun emit(
            value: T
        ) {
            collector.emit(
                FastOrderAction.OnPaymentCardClicked(value as PaymentMethod.CardPayment)
            )
        }
    }
}
