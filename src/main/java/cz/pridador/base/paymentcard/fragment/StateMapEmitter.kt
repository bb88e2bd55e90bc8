/*
 * Replaces every value it receives with the OnStart action and emits that action downstream.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import kotlinx.coroutines.flow.FlowCollector

class StateMapEmitter<T>(private val downstream: FlowCollector<PaymentCardAction.OnStart>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // One emit per value, whatever its content.
        downstream.emit(PaymentCardAction.OnStart)
    }
}
