/*
 * Emits the navCommand of every received value downstream, one emission per value. Values must be
 * NewPaymentCardViewState, or the unchecked cast throws ClassCastException.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

class ToastMessageCollector<T>(private val collector: FlowCollector<NavCommand>) : FlowCollector<T> { override suspend fun emit(value: T) { collector.emit((value as NewPaymentCardViewState).navCommand) } }
