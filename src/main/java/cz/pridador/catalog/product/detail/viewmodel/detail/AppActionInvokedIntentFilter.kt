/*
 * Forwards only pairs whose first element is a ProductDetailAction.OnAppActionInvoked and discards
 * every other pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class AppActionInvokedIntentFilter<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires Pair input, and any other value throws.
        if ((value as Pair<*, *>).first is ProductDetailAction.OnAppActionInvoked) {
            collector.emit(value)
        }
    }
}
