/*
 * Passes an action pair downstream unchanged only when its first element is a RefreshState action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentCollector3<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a Pair fails this cast, and pairs with other actions are dropped.
        if ((value as Pair<*, *>).first is ProductDetailAction.RefreshState) {
            downstream.emit(value)
        }
    }
}
