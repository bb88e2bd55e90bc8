/*
 * Cold flow that turns the PaymentMethod items from source into OnPaymentClicked events through
 * OnStartMap5Collector, which accepts only card payments. Collection suspends until source
 * completes or throws.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap5Flow(
    private val source: Flow<PaymentMethod>,
) : Flow<AfterOrderEvent.OnPaymentClicked> {

    override suspend fun collect(collector: FlowCollector<AfterOrderEvent.OnPaymentClicked>) {
        source.collect(
            OnStartMap5Collector(
                collector,
            )
        )
    }
}
