/*
 * Passes on only values whose pair's first element is an OnCategoryVoucherAvailabilityClicked
 * action. A non-Pair value makes the cast throw.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentKindFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ProductListAction.OnCategoryVoucherAvailabilityClicked) {
            downstream.emit(value)
        }
    }
}
