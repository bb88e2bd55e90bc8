/*
 * Cold flow of cost estimates taken from action/state pairs.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CostEstimateFlow(private val upstream: Flow<Pair<FastOrderAction, FastOrderViewState>>) : Flow<CostEstimate> {
    override suspend fun collect(collector: FlowCollector<CostEstimate>) {
        // Each collect subscribes to upstream anew and drops pairs whose state has no options or
        // estimate.
        upstream.collect(CostEstimateCollector(collector))
    }
}
