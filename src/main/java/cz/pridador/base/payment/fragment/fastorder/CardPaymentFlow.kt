/*
 * Maps each PaymentMethod.CardPayment element of an untyped source flow to an OnPaymentSelected
 * action, with one emission per element and no buffering.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CardPaymentFlow(private val source: Flow<Any?>) : Flow<FastOrderAction.OnPaymentSelected> {

    override suspend fun collect(
        collector: FlowCollector<FastOrderAction.OnPaymentSelected>
    ) = source.collect(CardPaymentCollector(collector))

    class CardPaymentCollector<T>(
        private val collector: FlowCollector<FastOrderAction.OnPaymentSelected>
    ) : FlowCollector<T> {

        override suspend fun emit(
            value: T
        ) {
            // The cast is checked for each element during collection, so a non-card or null
            // element throws here and not when the flow is built.
            collector.emit(
                FastOrderAction.OnPaymentSelected(value as PaymentMethod.CardPayment)
            )
        }
    }
}
