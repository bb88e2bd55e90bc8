/*
 * Forwards a pair downstream only when its first element is FastOrderAction.OnRetryClicked. All
 * other pairs are silently dropped, and the second element is never checked.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsFourthFilterCollector(
    private val collector: FlowCollector<Pair<*, *>>,
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        if (value.first is FastOrderAction.OnRetryClicked) {
            collector.emit(value)
        }
    }
}
