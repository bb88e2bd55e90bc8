/*
 * Turns each upstream string into a security-changed action, one action per string, in upstream
 * order.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextHolderFlow(private val upstream: Flow<String>) : Flow<PaymentCardAction.OnSecurityChanged> {
    override suspend fun collect(collector: FlowCollector<PaymentCardAction.OnSecurityChanged>) {
        upstream.collect(object : FlowCollector<String> {
            // Errors thrown by the downstream collector propagate back through the upstream
            // collect and end this collection.
            override suspend fun emit(value: String) =
                    collector.emit(PaymentCardAction.OnSecurityChanged(value))
        })
    }

}
