/*
 * Cold flow that maps each CardPayment from source to an OnPaymentCardClicked event. Every collect
 * call runs source again with a new OnStartMap6Collector, and errors from source reach the caller.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap6Flow(
    private val source: Flow<PaymentMethod.CardPayment>,
) : Flow<AfterOrderEvent.OnPaymentCardClicked> {

    override suspend fun collect(collector: FlowCollector<AfterOrderEvent.OnPaymentCardClicked>) {
        source.collect(
            OnStartMap6Collector(
                collector,
            )
        )
    }
}
