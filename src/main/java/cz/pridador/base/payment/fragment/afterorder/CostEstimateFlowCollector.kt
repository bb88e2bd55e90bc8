/*
 * Emits the costEstimate of every view state, nulls included, so the downstream collector gets one
 * value per state even when the estimate has not changed.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewState
import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import kotlinx.coroutines.flow.FlowCollector

class CostEstimateFlowCollector<T : Any>(private val collector: FlowCollector<CostEstimate?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as AfterOrderPaymentViewState)
            .costEstimate
            .let { collector.emit(it) }
    }
}
