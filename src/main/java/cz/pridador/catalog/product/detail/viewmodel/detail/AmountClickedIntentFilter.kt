/*
 * Forwards only pairs whose first element is a ProductDetailAction.OnAmountClicked to the wrapped
 * collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class AmountClickedIntentFilter<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-Pair values make this cast throw instead of being skipped.
        if ((value as Pair<*, *>).first is ProductDetailAction.OnAmountClicked) {
            collector.emit(value)
        }
    }
}
