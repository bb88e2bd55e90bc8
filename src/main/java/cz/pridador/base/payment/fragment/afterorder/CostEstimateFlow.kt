/*
 * Maps each view state to its cost estimate, which may be null, and emits it, creating a fresh
 * CostEstimateFlowCollector for every collect call.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CostEstimateFlow(private val source: Flow<AfterOrderPaymentViewState>) : Flow<CostEstimate?> {
    override suspend fun collect(collector: FlowCollector<CostEstimate?>) {
        source.collect(CostEstimateFlowCollector(collector))
    }
}
