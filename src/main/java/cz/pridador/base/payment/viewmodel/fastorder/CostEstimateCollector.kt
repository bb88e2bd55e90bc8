package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import kotlinx.coroutines.flow.FlowCollector

// Passes on the cost estimate of the state's options, skipping states without one.
class CostEstimateCollector(private val collector: FlowCollector<CostEstimate>) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        // A missing options object and a null estimate are both dropped, so downstream never
        // receives null.
        val estimate = value.second.options?.costEstimate
        if (estimate != null) {
            collector.emit(estimate)
        }
    }
}
