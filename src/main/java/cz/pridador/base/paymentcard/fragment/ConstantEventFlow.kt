/*
 * Turns each Unit from upstream into one ConstantEventAction. Each collect call collects upstream
 * again, wrapping the downstream collector in ConstantEventFlowCollector.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConstantEventFlow(private val upstream: Flow<Unit>) : Flow<PaymentCardAction.ConstantEventAction> { override suspend fun collect(collector: FlowCollector<PaymentCardAction.ConstantEventAction>) = upstream.collect(ConstantEventFlowCollector(collector)) }
