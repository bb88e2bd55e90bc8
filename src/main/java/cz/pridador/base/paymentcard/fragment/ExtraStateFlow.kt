/*
 * Turns each Unit from upstream into one ExtraStateAction. Each collect call collects upstream
 * again, wrapping the downstream collector in ExtraStateFlowCollector.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExtraStateFlow(private val upstream: Flow<Unit>) : Flow<PaymentCardAction.ExtraStateAction> { override suspend fun collect(collector: FlowCollector<PaymentCardAction.ExtraStateAction>) = upstream.collect(ExtraStateFlowCollector(collector)) }
