/*
 * Passes an action pair downstream unchanged only when its first element is a ClickEvent action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentCollector6<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Pair fails this cast, and other actions are dropped.
        if ((value as Pair<*, *>).first is ProductDetailAction.ClickEvent) {
            downstream.emit(value)
        }
    }
}
