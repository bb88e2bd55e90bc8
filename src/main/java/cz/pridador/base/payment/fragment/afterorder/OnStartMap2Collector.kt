/*
 * Emits one Dismissed event downstream for each upstream value and ignores the value itself, so
 * any type, null included, is accepted.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnStartMap2Collector<T>(
    private val collector: FlowCollector<AfterOrderEvent.Dismissed>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(AfterOrderEvent.Dismissed)
    }
}
