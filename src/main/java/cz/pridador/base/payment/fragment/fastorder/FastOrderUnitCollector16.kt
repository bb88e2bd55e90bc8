/*
 * Maps each upstream Unit emission to an OnBackPressed action for the wrapped collector.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

class FastOrderUnitCollector16(
    private val collector: FlowCollector<FastOrderAction.OnBackPressed>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast makes any non-Unit value throw ClassCastException before anything is forwarded.
        val unit = value as Unit
        collector.emit(FastOrderAction.OnBackPressed)
    }
}
