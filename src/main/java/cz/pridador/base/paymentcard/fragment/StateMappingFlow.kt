/*
 * Converts a stream of Unit signals into a stream of click actions, with one action per signal.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream signal into the same singleton action.
class StateMappingFlow(private val upstream: Flow<Unit>) : Flow<PaymentCardAction.OnClick> {
    /**
     * Each collect starts a new collection of upstream, and three upstream signals yield three
     * identical actions because nothing debounces them.
     */
    override suspend fun collect(collector: FlowCollector<PaymentCardAction.OnClick>) {
        upstream.collect(object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) = collector.emit(PaymentCardAction.OnClick)
        })
    }

}
