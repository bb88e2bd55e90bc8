/*
 * Maps each view state from upstream to its costEstimate and passes null estimates through
 * unchanged. Each collect call collects upstream again through a CostEstimateFlowCollector
 * wrapping the downstream collector.
 */
package cz.pridador.base.paymentcard.fragment

import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CostEstimateFlow(private val upstream: Flow<NewPaymentCardViewState>) : Flow<CostEstimate?> { override suspend fun collect(collector: FlowCollector<CostEstimate?>) = upstream.collect(CostEstimateFlowCollector(collector)) }
