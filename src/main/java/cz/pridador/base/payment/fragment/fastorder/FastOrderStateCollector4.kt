/*
 * Forwards the OnCloseClicked action once for every upstream emission and ignores the emitted
 * value itself.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

class FastOrderStateCollector4(
    private val collector: FlowCollector<FastOrderAction.OnCloseClicked>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(FastOrderAction.OnCloseClicked)
    }
}
