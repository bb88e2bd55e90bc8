/*
 * Cold flow that maps each PaymentMethod from source to an OnPaymentClicked event. Every collect
 * call subscribes to source again through a fresh OnStartMap3Collector and suspends until source
 * completes.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap3Flow(
    private val source: Flow<PaymentMethod>,
) : Flow<AfterOrderEvent.OnPaymentClicked> {

    override suspend fun collect(collector: FlowCollector<AfterOrderEvent.OnPaymentClicked>) {
        source.collect(
            OnStartMap3Collector(
                collector,
            )
        )
    }
}
