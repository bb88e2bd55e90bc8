package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

// Forwards only pairs whose first element is an OnPaymentFlowFinished action.
class SecondCaseFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * Values must be Pairs at runtime or the cast throws; non-matching pairs are dropped.
     */
    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is FastOrderAction.OnPaymentFlowFinished) {
            collector.emit(value)
        }
    }
}
