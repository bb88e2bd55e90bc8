/*
 * Forwards the same ConstantEventAction object downstream for every value it receives and ignores
 * the value itself, so downstream gets exactly one action per upstream emission.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import kotlinx.coroutines.flow.FlowCollector

class ConstantEventFlowCollector<T>(private val collector: FlowCollector<PaymentCardAction.ConstantEventAction>) : FlowCollector<T> { override suspend fun emit(value: T) { collector.emit(PaymentCardAction.ConstantEventAction) } }
