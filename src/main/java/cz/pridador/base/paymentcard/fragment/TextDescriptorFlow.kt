/*
 * Wraps each string from upstream in an expiration-text-changed action, keeping the order and
 * count of values.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextDescriptorFlow(private val upstream: Flow<String>) : Flow<PaymentCardAction.OnExpirationTextChanged> {
    override suspend fun collect(collector: FlowCollector<PaymentCardAction.OnExpirationTextChanged>) {
        upstream.collect(object : FlowCollector<String> {
            // A new action object is built for each value, so an empty string still yields an
            // action carrying an empty text.
            override suspend fun emit(value: String) =
                collector.emit(PaymentCardAction.OnExpirationTextChanged(value))
        })
    }
}
