/*
 * Passes on only those pairs whose first element is a ProductDetailAction.OnActionTriggered and
 * drops every other value.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class ActionTriggeredIntentFilter<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires every value to be a Pair, or it throws.
        if ((value as Pair<*, *>).first is ProductDetailAction.OnActionTriggered) {
            collector.emit(value)
        }
    }
}
