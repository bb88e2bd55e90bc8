/*
 * Adapts a stream of fast-order view states into a stream of their cost estimates, by wrapping the
 * downstream collector so every upstream state passes through it.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewState
import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CostEstimateFlow(private val source: Flow<FastOrderViewState>): Flow<CostEstimate?> {

    override suspend fun collect(collector: FlowCollector<CostEstimate?>) {
        return source.collect(CostEstimateCollector(collector))
    }

    class CostEstimateCollector(
        private val collector: FlowCollector<CostEstimate?>
    ): FlowCollector<FastOrderViewState> {
        override suspend fun emit(value: FastOrderViewState) {
            // Emits null when the state has no options, and passes on repeated equal values, since
            // nothing is filtered.
            collector.emit(value.options?.costEstimate)
        }
    }
}
