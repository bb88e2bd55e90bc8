/*
 * Forwards a pair unchanged only when its first element is an OnCategoryShareClicked action.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

class LoadIntentFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override suspend fun emit(value: T) {
        // A value that is not a Pair throws ClassCastException; pairs carrying any other action
        // are silently dropped.
        val intent = (value as Pair<*, *>).first
        when(intent) {
            is ProductListAction.OnCategoryShareClicked -> {
                collector.emit(value)
            }
        }
    }
}
