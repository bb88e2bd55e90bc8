/*
 * Emits secondaryButtonInfo when it is non-null and skips the value otherwise. Any value that is
 * not a NewPaymentCardViewState makes the cast throw ClassCastException.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.FlowCollector

class SecondaryButtonFlowCollector<T>(private val collector: FlowCollector<NewPaymentCardViewState.SendFormActionInfo>) : FlowCollector<T> { override suspend fun emit(value: T) { (value as NewPaymentCardViewState).secondaryButtonInfo?.let { collector.emit(it) } } }
