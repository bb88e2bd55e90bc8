/*
 * Forwards only pairs whose first element is an OnAddressClicked action and drops the rest. A
 * value that is not a Pair makes the cast throw.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

class IntentTypeCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is FastOrderAction.OnAddressClicked) {
            this.collector.emit(value)
        }
    }
}
