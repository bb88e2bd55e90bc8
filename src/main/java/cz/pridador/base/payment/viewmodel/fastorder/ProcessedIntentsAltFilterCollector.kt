/*
 * Forwards a pair downstream only when its first element is FastOrderAction.OnViewLoaded. Every
 * other pair is silently dropped, and the second element is never inspected.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsAltFilterCollector(
    private val collector: FlowCollector<Pair<*, *>>,
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        if (value.first is FastOrderAction.OnViewLoaded) {
            collector.emit(value)
        }
    }
}
