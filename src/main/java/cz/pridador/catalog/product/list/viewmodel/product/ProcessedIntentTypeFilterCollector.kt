/*
 * Passes on only values whose pair's first element is an OnBreadcrumbClicked action. A non-Pair
 * value makes the cast throw ClassCastException.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentTypeFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ProductListAction.OnBreadcrumbClicked) {
            downstream.emit(value)
        }
    }
}
