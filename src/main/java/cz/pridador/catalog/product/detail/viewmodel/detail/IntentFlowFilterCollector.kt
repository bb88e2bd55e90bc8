/*
 * Passes a pair downstream only when its first item is an OnDetailIntent action and silently drops
 * others; a non-pair value throws ClassCastException.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class IntentFlowFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ProductDetailAction.OnDetailIntent) {
            collector.emit(value)
        }
    }
}
