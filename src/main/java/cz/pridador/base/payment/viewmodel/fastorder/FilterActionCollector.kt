/*
 * Passes on only Pair values whose first element is an OnStarted action; each value must be a Pair
 * or the cast fails.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

class FilterActionCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is FastOrderAction.OnStarted) {
            collector.emit(value)
        }
    }
}
