/*
 * Emits the single AfterOrderEvent.Closed object once for each incoming value, and the value
 * itself is used only to check that it is Unit.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.FlowCollector

class ViewStateFlowCollector<T : Any>(private val collector: FlowCollector<AfterOrderEvent.Closed>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Unit).let { collector.emit(AfterOrderEvent.Closed) }
    }
}
