/*
 * Lifts each upstream string into a card-number-text-changed action for the collector, one action
 * per value.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextWrapperFlow(private val upstream: Flow<String>) : Flow<PaymentCardAction.OnCardNumberTextChanged> {
    override suspend fun collect(collector: FlowCollector<PaymentCardAction.OnCardNumberTextChanged>) {
        upstream.collect(object : FlowCollector<String> {
            // Upstream values "4" and then "41" yield two actions carrying "4" and "41", because
            // no filtering or trimming is applied.
            override suspend fun emit(value: String) =
                collector.emit(PaymentCardAction.OnCardNumberTextChanged(value))
        })
    }
}
