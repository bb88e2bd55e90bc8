/*
 * Forwards to the wrapped collector only those pairs whose first element is an
 * OnCategoryAvailabilityClicked action and silently drops every other pair.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class CategoryAvailabilityFilterCollector<T>(
    private val collector: FlowCollector<T>
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Pair fails this cast with ClassCastException.
        if ((value as Pair<*, *>).first is ProductListAction.OnCategoryAvailabilityClicked) {
            collector.emit(value)
        }
    }
}
