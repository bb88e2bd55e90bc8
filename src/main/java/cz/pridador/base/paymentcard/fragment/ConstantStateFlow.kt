/*
 * Turns each Unit from upstream into one ConstantStateAction. Each collect call collects upstream
 * again, wrapping the downstream collector in ConstantStateFlowCollector.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConstantStateFlow(private val upstream: Flow<Unit>) : Flow<PaymentCardAction.ConstantStateAction> { override suspend fun collect(collector: FlowCollector<PaymentCardAction.ConstantStateAction>) = upstream.collect(ConstantStateFlowCollector(collector)) }
