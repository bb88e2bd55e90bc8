/*
 * Forwards a pair downstream only when its first element is FastOrderAction.OnViewLoaded. All
 * other pairs are silently dropped, and the second element is never checked.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsThirdFilterCollector(
    private val collector: FlowCollector<Pair<*, *>>,
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        if (value.first is FastOrderAction.OnViewLoaded) {
            collector.emit(value)
        }
    }
}
