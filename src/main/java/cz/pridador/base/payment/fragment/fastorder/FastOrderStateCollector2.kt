/*
 * Forwards the OnLoadStarted action once for every upstream emission, whatever value arrived.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

class FastOrderStateCollector2(
    private val collector: FlowCollector<FastOrderAction.OnLoadStarted>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(FastOrderAction.OnLoadStarted)
    }
}
