/*
 * Ignores the content of each upstream value and forwards the OnStarted action once per emission
 * to the wrapped collector.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

class FastOrderMapCollector13(
    private val collector: FlowCollector<FastOrderAction.OnStarted>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(FastOrderAction.OnStarted)
    }
}
