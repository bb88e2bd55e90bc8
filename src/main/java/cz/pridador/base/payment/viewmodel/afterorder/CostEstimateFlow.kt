/*
 * Wraps a flow of event and state pairs as a cold flow of cost estimates, building a fresh
 * CostEstimateCollector for each collection.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector pipeline:
 * Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>
 * -> CostEstimate
 */
internal class CostEstimateFlow(
    private val flow: Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>,
) : Flow<CostEstimate> {

    /**
     * Every call collects the upstream flow anew and returns only when that upstream collection
     * finishes.
     */
    override suspend fun collect(collector: FlowCollector<CostEstimate>) {
        flow.collect(CostEstimateCollector(collector))
    }
}
